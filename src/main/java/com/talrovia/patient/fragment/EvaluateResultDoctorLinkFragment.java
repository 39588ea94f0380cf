/*
 * Shows two optional cards on the evaluation result: a doctor link and a recommendation. The views
 * are bound in onViewCreated, so setResultContent may be called only after that; it hides each
 * card whose data is null and fills the other. The recommendation's link type chooses the button
 * text and icon. The same link type later chooses the screen opened when the button is tapped. The
 * doctor-link button always returns to MainActivity.
 */
package com.talrovia.patient.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.activity.TrainVideoListActivity;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.MainActivity;
import com.talrovia.patient.model.DoctorLink;
import com.talrovia.patient.model.EvaluateResultContent;
import com.talrovia.patient.model.Recommend;
import com.talrovia.patient.packagelv.activity.MusicNew2Activity;

/**
 * 评估结果--医生链接和推荐
 */
public class EvaluateResultDoctorLinkFragment extends Fragment {

    @BindView(R.id.container_doctor_link)
    View container_doctor_link;
    @BindView(R.id.tv_doctor_link_title)
    TextView tv_doctor_link_title;
    @BindView(R.id.tv_doctor_link_content)
    TextView tv_doctor_link_content;

    @BindView(R.id.container_recommend)
    View container_recommend;
    @BindView(R.id.img_recommend)
    ImageView img_recommend;
    @BindView(R.id.tv_recommend_title)
    TextView tv_recommend_title;
    @BindView(R.id.tv_recommend_content)
    TextView tv_recommend_content;
    @BindView(R.id.btn_recommend)
    TextView btn_recommend;

    /**
     * Kept from setResultContent so the click handler can read the link type; it stays null until
     * data is set.
     */
    private Recommend currentRecommend;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.eva_result_doctor_link, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binds the annotated fields; setResultContent uses them, so it must not run before this.
        ButterKnife.bind(this, view);



    }


    //设置数据
    public void setResultContent(EvaluateResultContent evaluateResultContent) {
        DoctorLink doctorLink = evaluateResultContent.getDoctorLink();
        // A null doctor link hides its card; otherwise the card is shown and filled with the
        // link's title and content.
        if(doctorLink == null) {
            container_doctor_link.setVisibility(View.GONE);
        } else {
            container_doctor_link.setVisibility(View.VISIBLE);
            tv_doctor_link_title.setText(doctorLink.getTitle());
            tv_doctor_link_content.setText(doctorLink.getContent());
        }
        currentRecommend = evaluateResultContent.getRecommend();
        if(currentRecommend == null) {
            container_recommend.setVisibility(View.GONE);
        } else {
            container_recommend.setVisibility(View.VISIBLE);
            tv_recommend_title.setText(currentRecommend.getTitle());
            tv_recommend_content.setText(currentRecommend.getContent());

            // Link type "14" gets the learning text and CBTI icon; "17" gets the training text and
            // music icon.
            switch (currentRecommend.getLinktype()){
                case "14":
                    btn_recommend.setText("去学习");
                    img_recommend.setImageResource(R.drawable.ic_cbti);
                    break;
                case "17":
                    btn_recommend.setText("去训练");
                    img_recommend.setImageResource(R.drawable.ic_music);
                    break;
                // Other link types change only the button text, so the icon stays as the layout
                // defines it.
                default:
                    btn_recommend.setText("开始");
            }
        }
    }

    //点击事件
    @OnClick({R.id.btn_doctor_link, R.id.btn_recommend})
    public void onViewClicked(View view) {
        // The two buttons share this handler and are told apart by view id.
        switch (view.getId()){
            case R.id.btn_doctor_link:
                //进入app(回到首页)
                CommentUtil.startActivity(getContext(), MainActivity.class);
                break;
            case R.id.btn_recommend:
                // Nothing happens if no recommendation has been set yet.
                if(currentRecommend == null) return;
                // Only "14" and "17" open a screen; any other link type does nothing when tapped.
                switch (currentRecommend.getLinktype()){
                    case "14":
                        //进入CBTI
                        CommentUtil.startActivity(getContext(), TrainVideoListActivity.class);
                        break;
                    case "17":
                        //进入音乐训练
                        CommentUtil.startActivity(getContext(), MusicNew2Activity.class);
                        break;
                }
                break;
        }
    }
}
