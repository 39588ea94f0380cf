/*
 * Holds a titled set of questions, each with its id, option list and answer strings, plus an
 * isdone flag kept as a string.
 */
package com.talrovia.patient.MVP.model;

import java.io.Serializable;
import java.util.List;

public class CbtiQuestionData {

    public String title;
    public String subtitle;
    public String isdone;

    public List<Question> lists;

    /**
     * Question and Option implement Serializable but the outer class does not, so a Question can
     * be serialized on its own while a whole CbtiQuestionData cannot.
     */
    public static class Question implements Serializable{

        public String question_title;
        public String question_id;
        public String user_answer;
        public String right_key;

        public List<Option> question_option;

        public static class Option implements Serializable{

            public String option_key;
            public String option_name;
        }
    }

}
