/*
 * Loads advice.txt from the app assets, decodes it as UTF-8 and saves it through AdviceCommentDao
 * with version 0; on an IOException an empty string with version 0 is stored instead.
 */
package com.talrovia.patient.db;

import com.talrovia.patient.App.App;

import java.io.IOException;
import java.io.InputStream;

/**
 * 从assets读取预置的建议字典
 */

public class ReadAssetAdvice {

    public static void readAdvice(){
        AdviceCommentDao dao = new AdviceCommentDao();
        String Result;
        try {
            InputStream in = App.getInstance().getAssets().open("advice.txt");
            // The buffer size is taken from available() and filled with a single read call.
            int lenght = in.available();
            byte[]  buffer = new byte[lenght];
            in.read(buffer);
            in.close();
            Result = new String(buffer, "UTF-8");
            dao.setComment(Result,0);
        } catch (IOException e) {
            e.printStackTrace();
            dao.setComment("",0);
        }
    }
}
