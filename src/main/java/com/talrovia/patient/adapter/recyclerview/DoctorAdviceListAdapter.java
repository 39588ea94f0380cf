/*
 * Renders DoctorAdviceIndexModel rows from the item_doctor_advice layout. Each bind picks the icon
 * from icontype, the balls and ripple colour from dottype, and the title colour from display. The
 * title, status badge and link footer come from the first datalist entry, and that entry's content
 * is shown in a nested vertical RecyclerView. Taps on the row root and on any nested content item
 * both reach one OnItemClickListener with the outer row position, which is carried in the row
 * view's tag. setModels swaps the list and redraws every row.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.R;
import com.talrovia.patient.model.DoctorAdviceIndexModel;
import com.talrovia.patient.model.DoctorAdviceListModel;
import com.talrovia.patient.view.waterRipple.WaterRippleFrameLayout;

import java.util.List;

/**
 * One instance is the click listener of every row it creates, so rows are told apart only by their
 * position tag.
 */
public class DoctorAdviceListAdapter extends RecyclerView.Adapter implements View.OnClickListener {


    /**
     * Read on every bind and count, so it must be non-null. Each model needs a non-null display
     * and a non-empty datalist whose first entry has a non-null status. Unless hideIconAndDot is
     * set, it also needs a non-null icontype and dottype.
     */
    private List<DoctorAdviceIndexModel> models;
    /**
     * Optional. When null, row taps and nested-item taps are ignored.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Used only to build the LayoutManager for each nested content list.
     */
    private Context context;

    public DoctorAdviceListAdapter(List<DoctorAdviceIndexModel> models, Context context) {
        this.models = models;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list reference, and notifyDataSetChanged rebinds every row, so the position
     * tags are rewritten on the next bind.
     */
    public void setModels(List<DoctorAdviceIndexModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doctor_advice, parent, false);
        ViewHolder vh = new ViewHolder(view);
        // The listener is set once per created view, while the position it reads is written on
        // each bind.
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Rewritten on every bind because a recycled view moves between positions. A view first
        // bound at 0 and later rebound at 7 reports 7 from onClick.
        viewHolder.view.setTag(position);

        final DoctorAdviceIndexModel model = models.get(position);

        // 根据icontype设置图标
        if (model.hideIconAndDot) {
            viewHolder.missionAdviceImg.setVisibility(View.INVISIBLE);
            viewHolder.doctorAdviceFooter.setVisibility(View.GONE);
            viewHolder.doctorAdviceFooter1.setVisibility(View.GONE);
            viewHolder.doctorAdviceFooter2.setVisibility(View.GONE);
            viewHolder.doctorAdviceFooter3.setVisibility(View.GONE);
        } else {
            // Every listed icontype shows the icon and all four footer views and differs only in
            // the drawable; inspect and resolve share one drawable. Any other value matches no
            // case, so those views keep whatever state the recycled holder last had, and a null
            // icontype throws at the switch.
            switch (model.icontype) {
                case "medicine":
                    viewHolder.missionAdviceImg.setVisibility(View.VISIBLE);
                    viewHolder.missionAdviceImg.setImageResource(R.drawable.mission_drag);
                    viewHolder.doctorAdviceFooter.setVisibility(View.VISIBLE);
                    viewHolder.doctorAdviceFooter1.setVisibility(View.VISIBLE);
                    viewHolder.doctorAdviceFooter2.setVisibility(View.VISIBLE);
                    viewHolder.doctorAdviceFooter3.setVisibility(View.VISIBLE);

                    break;
                case "notice":
                    viewHolder.missionAdviceImg.setVisibility(View.VISIBLE);
                    viewHolder.missionAdviceImg.setImageResource(R.drawable.mission_xz);
                    viewHolder.doctorAdviceFooter.setVisibility(View.VISIBLE);
                    viewHolder.doctorAdviceFooter1.setVisibility(View.VISIBLE);
                    viewHolder.doctorAdviceFooter2.setVisibility(View.VISIBLE);
                    viewHolder.doctorAdviceFooter3.setVisibility(View.VISIBLE);
                    break;
                case "sleep":
                    viewHolder.missionAdviceImg.setVisibility(View.VISIBLE);
                    viewHolder.missionAdviceImg.setImageResource(R.drawable.mission_smb);
                    viewHolder.doctorAdviceFooter.setVisibility(View.VISIBLE);
                    viewHolder.doctorAdviceFooter1.setVisibility(View.VISIBLE);
                    viewHolder.doctorAdviceFooter2.setVisibility(View.VISIBLE);
                    viewHolder.doctorAdviceFooter3.setVisibility(View.VISIBLE);
                    break;
                case "train":
                    viewHolder.missionAdviceImg.setVisibility(View.VISIBLE);
                    viewHolder.missionAdviceImg.setImageResource(R.drawable.mission_xl);
                    viewHolder.doctorAdviceFooter.setVisibility(View.VISIBLE);
                    viewHolder.doctorAdviceFooter1.setVisibility(View.VISIBLE);
                    viewHolder.doctorAdviceFooter2.setVisibility(View.VISIBLE);
                    viewHolder.doctorAdviceFooter3.setVisibility(View.VISIBLE);
                    break;
                case "diary":
                    viewHolder.missionAdviceImg.setVisibility(View.VISIBLE);
                    viewHolder.missionAdviceImg.setImageResource(R.drawable.mission_rj);
                    viewHolder.doctorAdviceFooter.setVisibility(View.VISIBLE);
                    viewHolder.doctorAdviceFooter1.setVisibility(View.VISIBLE);
                    viewHolder.doctorAdviceFooter2.setVisibility(View.VISIBLE);
                    viewHolder.doctorAdviceFooter3.setVisibility(View.VISIBLE);

                    break;
                case "visit":
                    viewHolder.missionAdviceImg.setVisibility(View.VISIBLE);
                    viewHolder.missionAdviceImg.setImageResource(R.drawable.mission_fz);
                    viewHolder.doctorAdviceFooter.setVisibility(View.VISIBLE);
                    viewHolder.doctorAdviceFooter1.setVisibility(View.VISIBLE);
                    viewHolder.doctorAdviceFooter2.setVisibility(View.VISIBLE);
                    viewHolder.doctorAdviceFooter3.setVisibility(View.VISIBLE);
                    break;
                case "inspect":
                    viewHolder.missionAdviceImg.setVisibility(View.VISIBLE);
                    viewHolder.missionAdviceImg.setImageResource(R.drawable.mission_jc);
                    viewHolder.doctorAdviceFooter.setVisibility(View.VISIBLE);
                    viewHolder.doctorAdviceFooter1.setVisibility(View.VISIBLE);
                    viewHolder.doctorAdviceFooter2.setVisibility(View.VISIBLE);
                    viewHolder.doctorAdviceFooter3.setVisibility(View.VISIBLE);
                    break;
                case "resolve":
                    viewHolder.missionAdviceImg.setVisibility(View.VISIBLE);
                    viewHolder.missionAdviceImg.setImageResource(R.drawable.mission_jc);
                    viewHolder.doctorAdviceFooter.setVisibility(View.VISIBLE);
                    viewHolder.doctorAdviceFooter1.setVisibility(View.VISIBLE);
                    viewHolder.doctorAdviceFooter2.setVisibility(View.VISIBLE);
                    viewHolder.doctorAdviceFooter3.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // Dot and ripple visibility are decided separately from the icon, and hideIconAndDot again
        // takes precedence over dottype.
        if (model.hideIconAndDot) {
            viewHolder.missionAdviceBall.setVisibility(View.GONE);
            viewHolder.llWaterRipple.setVisibility(View.GONE);
        } else {

            // Red and blue show the dot and ripple row and put the same drawable on both balls;
            // any other dottype hides them. equals is called on dottype, so it must be non-null
            // here.
            if (model.dottype.equals("red")) {
                viewHolder.missionAdviceBall.setVisibility(View.VISIBLE);
                viewHolder.llWaterRipple.setVisibility(View.VISIBLE);
                viewHolder.missionAdviceBall.setImageResource(R.drawable.mission_have_ball1);
                viewHolder.missionAdviceBall2.setImageResource(R.drawable.mission_have_ball1);
                // 设置水波纹颜色
                viewHolder.waterRippleFrameLayout.setRippleColor("#99EB6877");
            } else if (model.dottype.equals("blue")) {
                viewHolder.missionAdviceBall.setVisibility(View.VISIBLE);
                viewHolder.llWaterRipple.setVisibility(View.VISIBLE);
                viewHolder.missionAdviceBall.setImageResource(R.drawable.mission_have_ball2);
                viewHolder.missionAdviceBall2.setImageResource(R.drawable.mission_have_ball2);
                // 设置水波纹颜色
                viewHolder.waterRippleFrameLayout.setRippleColor("#998350EA");
            } else {
                // Hides the ball and the ripple row but leaves the ripple colour and the second
                // ball's drawable as last set.
                viewHolder.missionAdviceBall.setVisibility(View.GONE);
                viewHolder.llWaterRipple.setVisibility(View.GONE);
                viewHolder.llWaterRipple.setVisibility(View.GONE);
            }
        }


        // Only the first datalist entry is displayed; an empty datalist makes get(0) throw.
        final DoctorAdviceListModel adviceItem = model.datalist.get(0);
        // 这个title文字
        if (model.display.equals("Y")) {
            // 黑色文字
            viewHolder.missionAdviceTitle.setTextColor(Color.parseColor("#000000"));
        } else {
            // 灰色文字
            viewHolder.missionAdviceTitle.setTextColor(Color.parseColor("#949494"));
        }
        // The title colour depends on the index model's display flag, while the text comes from
        // the first entry.
        viewHolder.missionAdviceTitle.setText(adviceItem.title);
        // 这里的content 可能是多条数据
        final DoctorAdviceContentAdapter adapter = new DoctorAdviceContentAdapter(adviceItem.content);
        // 垂直列表
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // A new content adapter and LayoutManager are created on every bind, replacing those of
        // the recycled view, because each row holds a different content list.
        viewHolder.missionAdviceContent.setLayoutManager(layoutManager);
        viewHolder.missionAdviceContent.setAdapter(adapter);
        // 设置嵌套item的监听器
        adapter.setOnItemClickListener(new DoctorAdviceContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int innerPosition) {
                if (onItemClickListener != null) {
                    // The inner position is dropped and the outer row view and position are
                    // reported, so a tap on any content line acts like a tap on the row. position
                    // is the value captured when this row was bound.
                    onItemClickListener.onItemClick(viewHolder.view, position);
                }
            }
        });

        // Y——已完成   N——未完成
        if (adviceItem.status.equals("Y")) {
            // Both known statuses set visibility explicitly, because a recycled row may have had
            // the badge hidden by the last branch.
            viewHolder.missionAdviceStatus.setVisibility(View.VISIBLE);
            viewHolder.missionAdviceStatus.setBackgroundResource(R.drawable.round_doctor_advice2);
            viewHolder.missionAdviceStatusText.setText("已完成");
            viewHolder.missionAdviceStatusImg.setImageResource(R.drawable.doctor_advice_dg);
        } else if (adviceItem.status.equals("N")) {
            viewHolder.missionAdviceStatus.setVisibility(View.VISIBLE);
            viewHolder.missionAdviceStatus.setBackgroundResource(R.drawable.round_doctor_advice1);
            viewHolder.missionAdviceStatusText.setText("未完成");
            viewHolder.missionAdviceStatusImg.setImageResource(R.drawable.doctor_advice_quan);
        } else {
            viewHolder.missionAdviceStatus.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null and empty alike, so a missing link hides the footer.
        if (TextUtils.isEmpty(adviceItem.linkconnect)) {
            viewHolder.missionAdviceFooter.setVisibility(View.GONE);
        } else {
            viewHolder.missionAdviceFooter.setVisibility(View.VISIBLE);
            viewHolder.missionAdviceFooter.setText(adviceItem.linkconnect);
        }


        if (!TextUtils.isEmpty(model.ring)) {
            System.out.println("type==" + model.icontype + "  model.ring===" + model.ring);
        }
        if (!TextUtils.isEmpty(model.ring)) {
            // The animation starts only when ring is non-empty and CommentUtil.isEquals matches it
            // to "0". Other values leave the ripple layout untouched by this bind.
            if (CommentUtil.isEquals(model.ring, "0")) {
                // ring 为 0 时播放水波纹动画
                viewHolder.waterRippleFrameLayout.startRippleAnimation();
                // bringToFront raises missionAdviceBall2 above its siblings in its parent so it is
                // drawn on top of them.
                viewHolder.missionAdviceBall2.bringToFront();
            }
        }


    }

    @Override
    public int getItemCount() {
        // There is no null check here, so models must hold a list before the RecyclerView asks for
        // the count.
        return models.size();
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields through
     * DoctorAdviceListAdapter$ViewHolder_ViewBinding, so they are non-null once construction ends.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mission_advice_img)
        ImageView missionAdviceImg;
        @BindView(R.id.mission_advice_ball)
        ImageView missionAdviceBall;
        @BindView(R.id.mission_advice_title)
        TextView missionAdviceTitle;
        @BindView(R.id.mission_advice_status_img)
        ImageView missionAdviceStatusImg;
        @BindView(R.id.mission_advice_status_text)
        TextView missionAdviceStatusText;
        @BindView(R.id.mission_advice_status)
        LinearLayout missionAdviceStatus;
        @BindView(R.id.mission_advice_content)
        RecyclerView missionAdviceContent;
        @BindView(R.id.mission_advice_footer)
        TextView missionAdviceFooter;
        /**
         * The row root, which is not bound by annotation. The adapter keeps it to set its tag and
         * to pass it to the listener.
         */
        public View view;
        @BindView(R.id.custom_click)
        LinearLayout customClick;
        @BindView(R.id.doctor_advice_footer)
        View doctorAdviceFooter;
        @BindView(R.id.doctor_advice_footer1)
        View doctorAdviceFooter1;
        @BindView(R.id.doctor_advice_footer2)
        View doctorAdviceFooter2;
        @BindView(R.id.fl_water_ripple)
        WaterRippleFrameLayout waterRippleFrameLayout;
        @BindView(R.id.doctor_advice_footer3)
        View doctorAdviceFooter3;
        @BindView(R.id.mission_advice_ball2)
        ImageView missionAdviceBall2;
        @BindView(R.id.ll_water_ripple)
        LinearLayout llWaterRipple;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }

    }

    /**
     * view is the row root and position is the adapter position, whether the tap landed on the row
     * or on a nested content item.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // Unboxes the Integer tag written in onBindViewHolder, so the row must have been bound
            // before it is tapped.
            int position = (int) v.getTag();
            onItemClickListener.onItemClick(v, position);
        }
    }
}
