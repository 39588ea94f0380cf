/*
 * A compound LinearLayout that shows a doctor card in a live room. The constructor inflates
 * widget_host_panel2 into the panel and binds the child fields with ButterKnife, so setData can
 * only be used after construction. setData toggles between a details section and a "none" view.
 * With data, it loads the avatar through Glide, fills the name, position and hospital text, and
 * sets the follow label from isfollow. initRcy then lists data.detail in a vertical RecyclerView.
 * memberid and isfollow keep the values from the latest non-null data.
 */
package com.talrovia.patient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talrovia.patient.MVP.model.LiveDoctorModel;
import com.talrovia.patient.MVP.model.LiveMemberInfo;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.LiveDoctorAdapter;
import com.talrovia.patient.view.imageview.MyImageView;

import java.util.List;

public class HostPanel2 extends LinearLayout {
    @BindView(R.id.live_room_doctor_img)
    MyImageView liveRoomDoctorImg;
    @BindView(R.id.live_room_doctor_name)
    TextView liveRoomDoctorName;
    @BindView(R.id.live_room_doctor_power)
    TextView liveRoomDoctorPower;
    @BindView(R.id.live_room_doctor_hospital)
    TextView liveRoomDoctorHospital;
    @BindView(R.id.live_room_doctor_f_click)
    TextView liveRoomDoctorFClick;
    @BindView(R.id.live_room_doctor_rcy)
    RecyclerView liveRoomDoctorRcy;
    @BindView(R.id.live_room_doctor_have)
    LinearLayout liveRoomDoctorHave;
    @BindView(R.id.live_room_doctor_no)
    TextView liveRoomDoctorNo;

    /**
     * Both fields stay null until setData receives non-null data. Later null calls leave them
     * unchanged.
     */
    private String memberid;
    private String isfollow;
    public HostPanel2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    /**
     * The layout is inflated with this panel as root, so its views become the panel's children.
     * Binding must come after inflation so the annotated fields resolve.
     */
    private void initView(Context context){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_host_panel2,this);
        ButterKnife.bind(this,view);
    }
    public void setData(LiveMemberInfo data) {
        // Null data only swaps visibility. The texts, image and list from the previous data stay
        // in the hidden section.
        if(data==null){
            liveRoomDoctorHave.setVisibility(View.GONE);
            liveRoomDoctorNo.setVisibility(View.VISIBLE);
        }else{
            liveRoomDoctorHave.setVisibility(View.VISIBLE);
            liveRoomDoctorNo.setVisibility(View.GONE);
            memberid = data.memberid;
            isfollow = data.isfollow;
            Glide.with(getContext()).load(data.avatar).into(liveRoomDoctorImg);
            liveRoomDoctorName.setText(data.name);
            liveRoomDoctorPower.setText(data.position);
            liveRoomDoctorHospital.setText(data.hospital);
            initRcy(data.detail);
            // Only the exact string "1" shows the followed label; any other value shows the follow
            // label. data.isfollow must be non-null because equals is called on it.
            if(data.isfollow.equals("1")){
                liveRoomDoctorFClick.setText("已关注");
            }else{
                liveRoomDoctorFClick.setText("关注");
            }
        }
    }

    /**
     * Each call makes a new layout manager and adapter, replacing the old ones, so every setData
     * rebuilds the list from scratch.
     */
    private void initRcy(List<LiveDoctorModel> morel) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        liveRoomDoctorRcy.setLayoutManager(layoutManager);
        LiveDoctorAdapter adapter = new LiveDoctorAdapter(getContext(),morel);
        liveRoomDoctorRcy.setAdapter(adapter);
    }
}
