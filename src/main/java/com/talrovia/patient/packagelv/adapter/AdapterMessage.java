/*
 * Shows chat history in three row layouts chosen by each item's position string: messages from
 * others, the user's own messages, and system tips in the middle. getItemViewType maps the string
 * to 0, 1 or 2; onCreateViewHolder inflates the matching holder; onBindViewHolder computes the
 * type again and fills text, image or voice views according to objectName. Each holder attaches
 * the adapter itself as click listener for its image and voice views. The row position is stored
 * in the view's tag at bind time, and onClick reads it back and hands it to an optional
 * OnItemClickListener.
 */
package com.talrovia.patient.packagelv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.packagelv.entity.HistoryMessageBean;
import com.talrovia.patient.packagelv.tools.DateUtils;
import com.talrovia.patient.packagelv.tools.Tools;
import com.talrovia.patient.view.imageview.MyImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so that this one instance handles image and voice taps for every
 * holder.
 */
public class AdapterMessage extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    Context context;
    /**
     * The constructor replaces this initial list with the caller's list, so the adapter shows the
     * caller's list itself, and the caller has to notify the adapter after changing it.
     */
    List<HistoryMessageBean.ChatlistBean> list = new ArrayList<>();


    public AdapterMessage(Context context, List<HistoryMessageBean.ChatlistBean> list) {
        this.list = list;
        this.context = context;
    }


    @Override
    public int getItemViewType(int position) {
        // getPosition() must be non-null, because equals is called on it; "left" maps to 0,
        // "right" to 1 and "middle" to 2.
        if (list.get(position).getPosition().equals("left")) {//别人消息
            return 0;
        } else if (list.get(position).getPosition().equals("right")) {//自己消息
            return 1;
        } else if (list.get(position).getPosition().equals("middle")) {//系统消息
            return 2;
        }

        // Any other position string gives -1, which matches no branch in onCreateViewHolder or
        // onBindViewHolder.
        return -1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // These viewType values are the ones getItemViewType returns, so each holder class is
        // paired with its own layout.
        if (viewType == 0) {
            View messageleft = LayoutInflater.from(context).inflate(R.layout.itemmessageleft, parent, false);
            return new Holderleft(messageleft);
        } else if (viewType == 1) {
            View messageright = LayoutInflater.from(context).inflate(R.layout.itemmessageright, parent, false);
            return new Holderright(messageright);
        } else if (viewType == 2) {
            View messagemiddle = LayoutInflater.from(context).inflate(R.layout.itemmessagemiddle, parent, false);
            return new Holdermiddle(messagemiddle);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is computed again from the item, not read from the holder; the cast below
        // matches only because the same mapping chose the holder when it was created.
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                Holderleft holderleft = (Holderleft) holder;
                // The tags hold this row's position and are reset on every bind, so a recycled
                // holder reports its current row in onClick.
                holderleft.layout_left_voice.setTag(position);
                holderleft.img_messageimg_left.setTag(position);
                Glide.with(context).load(list.get(position).getUserHeaderUrl()).error(R.drawable.doctor_bind_iconnew).into(holderleft.img_left_head);


                // Only "Y" shows the send time; the else branch hides it again, because the holder
                // may have shown a time for another row.
                if (list.get(position).getIsShowTime().equals("Y")) {
                    holderleft.layout_left_sendtime.setVisibility(View.VISIBLE);
                    holderleft.text_left_sendtime.setText(DateUtils.getShortTime(list.get(position).getSendTime()));
                } else {
                    holderleft.layout_left_sendtime.setVisibility(View.GONE);
                }

                String objectName = list.get(position).getObjectName();
                // Each message kind sets the visibility of all three content views, because a
                // recycled holder may still show a different kind.
                if (objectName.equals(("RC:TxtMsg"))) {//文本
                    holderleft.tv_left_content.setVisibility(View.VISIBLE);
                    holderleft.img_messageimg_left.setVisibility(View.GONE);
                    holderleft.layout_left_voice.setVisibility(View.GONE);
                    holderleft.tv_left_content.setText(list.get(position).getContent());
                } else if (objectName.equals(("RC:ImgMsg"))) {//图片
                    holderleft.tv_left_content.setVisibility(View.GONE);
                    holderleft.img_messageimg_left.setVisibility(View.VISIBLE);
                    holderleft.layout_left_voice.setVisibility(View.GONE);
                    Glide.with(context).load(list.get(position).getImageUrl()).into(holderleft.img_messageimg_left);
                } else if (objectName.equals(("RC:VcMsg"))) {//语音
                    holderleft.tv_left_content.setVisibility(View.GONE);
                    holderleft.img_messageimg_left.setVisibility(View.GONE);
                    holderleft.layout_left_voice.setVisibility(View.VISIBLE);
                    // Shows the duration string followed by two single quotes.
                    holderleft.text_left_voicetime.setText(list.get(position).getDuration() + "''");
                    ViewGroup.LayoutParams layoutParams = holderleft.text_left_voicetime.getLayoutParams();
                    String voiceTime = list.get(position).getDuration();
                    if (!TextUtils.isEmpty(voiceTime)) {
                        // Durations are sorted into bands of ten: for example, "25" falls in 21–30
                        // and gets 40dp, and anything up to 10 (zero and negatives too) gets 20dp.
                        // Above 60 no band matches, and the width from the row's previous bind
                        // stays. A duration that is not numeric makes parseInt throw.
                        int time = Integer.parseInt(voiceTime);
                        if (time <= 10) {
                            layoutParams.width = Tools.dip2px1(context, 20);
                        } else if (time <= 20 && time > 10) {
                            layoutParams.width = Tools.dip2px1(context, 30);
                        } else if (time <= 30 && time > 20) {
                            layoutParams.width = Tools.dip2px1(context, 40);
                        } else if (time <= 40 && time > 30) {
                            layoutParams.width = Tools.dip2px1(context, 50);
                        } else if (time <= 50 && time > 40) {
                            layoutParams.width = Tools.dip2px1(context, 60);
                        } else if (time <= 60 && time > 50) {
                            layoutParams.width = Tools.dip2px1(context, 70);
                        }
                        holderleft.text_left_voicetime.setLayoutParams(layoutParams);
                    }
                }

                break;
            case 1:
                Holderright holderright = (Holderright) holder;
                holderright.img_messageimg.setTag(position);
                holderright.layout_right_voice.setTag(position);
                Glide.with(context).load(list.get(position).getUserHeaderUrl()).error(R.drawable.doctor_bind_iconnew).into(holderright.iv_right_head);

                // The right-hand branch follows the same steps as the left one, using the holder's
                // right-side views.
                String objectNamer = list.get(position).getObjectName();

                if (list.get(position).getIsShowTime().equals("Y")) {
                    holderright.layout_right_sendtime.setVisibility(View.VISIBLE);
                    holderright.text_right_sendtime.setText(DateUtils.getShortTime(list.get(position).getSendTime()));
                } else {
                    holderright.layout_right_sendtime.setVisibility(View.GONE);
                }


                // As on the left, each kind shows one content view and hides the other two.
                if (objectNamer.equals(("RC:TxtMsg"))) {//文本
                    holderright.tv_right_content.setVisibility(View.VISIBLE);
                    holderright.img_messageimg.setVisibility(View.GONE);
                    holderright.layout_right_voice.setVisibility(View.GONE);
                    holderright.tv_right_content.setText(list.get(position).getContent());

                } else if (objectNamer.equals(("RC:ImgMsg"))) {//图片
                    holderright.tv_right_content.setVisibility(View.GONE);
                    holderright.img_messageimg.setVisibility(View.VISIBLE);
                    holderright.layout_right_voice.setVisibility(View.GONE);
                    Glide.with(context).load(list.get(position).getImageUrl()).into(holderright.img_messageimg);
                } else if (objectNamer.equals(("RC:VcMsg"))) {//语音
                    holderright.tv_right_content.setVisibility(View.GONE);
                    holderright.img_messageimg.setVisibility(View.GONE);
                    holderright.layout_right_voice.setVisibility(View.VISIBLE);

                    holderright.text_right_voicetime.setText(list.get(position).getDuration() + "''");
                    ViewGroup.LayoutParams layoutParams = holderright.text_right_voicetime.getLayoutParams();
                    String voiceText = list.get(position).getDuration();
                    if (!TextUtils.isEmpty(voiceText)) {
                        // Uses the same ten-second width bands as the left branch; for example,
                        // "55" gives 70dp.
                        int time = Integer.parseInt(voiceText);
                        if (time <= 10) {
                            layoutParams.width = Tools.dip2px1(context, 20);
                        } else if (time <= 20 && time > 10) {
                            layoutParams.width = Tools.dip2px1(context, 30);
                        } else if (time <= 30 && time > 20) {
                            layoutParams.width = Tools.dip2px1(context, 40);
                        } else if (time <= 40 && time > 30) {
                            layoutParams.width = Tools.dip2px1(context, 50);
                        } else if (time <= 50 && time > 40) {
                            layoutParams.width = Tools.dip2px1(context, 60);
                        } else if (time <= 60 && time > 50) {
                            layoutParams.width = Tools.dip2px1(context, 70);
                        }
                        holderright.text_right_voicetime.setLayoutParams(layoutParams);
                    }
                }

                break;
            case 2:
                Holdermiddle holdermiddle = (Holdermiddle) holder;
                String objectName1 = list.get(position).getObjectName();

                // "imgtext:space" shows only the tip content, and "imgtext:open" shows both title
                // and content; any other objectName leaves the visibility and text from the row's
                // previous bind.
                if (objectName1.equals("imgtext:space")) {
                    holdermiddle.layout_middle_title.setVisibility(View.GONE);
                    holdermiddle.layout_middle_content.setVisibility(View.VISIBLE);
                    holdermiddle.text_middle_content.setText(list.get(position).getCustomTipsContent());

                } else if (objectName1.equals("imgtext:open")) {
                    holdermiddle.layout_middle_title.setVisibility(View.VISIBLE);
                    holdermiddle.layout_middle_content.setVisibility(View.VISIBLE);
                    holdermiddle.text_middle_title.setText(list.get(position).getCustomTitleContent());
                    holdermiddle.text_middle_content.setText(list.get(position).getCustomTipsContent());

                }

                break;
        }


    }


    @Override
    public void onClick(View v) {
        // The tag holds the Integer position set in onBindViewHolder, and the cast unboxes it.
        int position = (int) v.getTag();
        // With no listener set, taps are ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, position);
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Click listeners are attached once, when the holder is created; the row each tap belongs to
     * comes from the tag set at bind time.
     */
    public class Holderright extends RecyclerView.ViewHolder {
        TextView tv_right_content, text_right_voicetime, text_right_sendtime;
        MyImageView iv_right_head;
        ImageView img_messageimg, img_voice_right;
        LinearLayout layout_right_voice, layout_right_sendtime;

        public Holderright(View itemView) {
            super(itemView);

            tv_right_content = itemView.findViewById(R.id.text_right_message);
            iv_right_head = itemView.findViewById(R.id.img_right_head);
            img_messageimg = itemView.findViewById(R.id.img_messageimg);
            layout_right_voice = itemView.findViewById(R.id.layout_right_voice);
            text_right_voicetime = itemView.findViewById(R.id.text_right_voicetime);
            layout_right_sendtime = itemView.findViewById(R.id.layout_right_sendtime);
            text_right_sendtime = itemView.findViewById(R.id.text_right_sendtime);
            img_voice_right = itemView.findViewById(R.id.img_voice_right);
            img_messageimg.setOnClickListener(AdapterMessage.this);
            layout_right_voice.setOnClickListener(AdapterMessage.this);

        }
    }

    public class Holderleft extends RecyclerView.ViewHolder {
        TextView tv_left_content, text_left_voicetime, text_left_sendtime;
        MyImageView img_left_head;
        ImageView img_messageimg_left, img_voice_left;
        LinearLayout layout_left_voice, layout_left_sendtime;

        public Holderleft(View itemView) {
            super(itemView);
            tv_left_content = itemView.findViewById(R.id.text_left_message);
            img_left_head = itemView.findViewById(R.id.img_left_head);
            img_messageimg_left = itemView.findViewById(R.id.img_messageimg_left);
            layout_left_voice = itemView.findViewById(R.id.layout_left_voice);
            text_left_voicetime = itemView.findViewById(R.id.text_left_voicetime);
            layout_left_sendtime = itemView.findViewById(R.id.layout_left_sendtime);
            text_left_sendtime = itemView.findViewById(R.id.text_left_sendtime);
            img_voice_left = itemView.findViewById(R.id.img_voice_left);
            img_messageimg_left.setOnClickListener(AdapterMessage.this);
            layout_left_voice.setOnClickListener(AdapterMessage.this);

        }
    }


    /**
     * System rows get no click listeners, so taps on them never reach onClick.
     */
    public class Holdermiddle extends RecyclerView.ViewHolder {
        LinearLayout layout_middle_title, layout_middle_content;
        TextView text_middle_title, text_middle_content;


        public Holdermiddle(View itemView) {
            super(itemView);
            layout_middle_title = itemView.findViewById(R.id.layout_middle_title);
            layout_middle_content = itemView.findViewById(R.id.layout_middle_content);
            text_middle_title = itemView.findViewById(R.id.text_middle_title);
            text_middle_content = itemView.findViewById(R.id.text_middle_content);
        }
    }

    /**
     * Optional and set through setOnItemClickListener; it gets the tapped view and its row
     * position.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
