/*
 * Shows a swipeable list of push messages, one row each, with a title, a relative time, content
 * text, an icon and an optional badge count. Each message's push type decides both the badge and
 * the icon. For the comment types push200 to push202, the badge counts unread comment records
 * queried from the GreenDao database. Every other type uses the message's own badge count and read
 * flag. Clicks go through the holder: each bind hands the holder the adapter's current listener,
 * and the holder reports the click by adapter position.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.bumptech.glide.Glide;
import com.talrovia.patient.R;
import com.talrovia.patient.greendao.CommentMessageDao;
import com.talrovia.patient.model.ActiveMessage;
import com.talrovia.patient.utils.TimeUtil;
import com.talrovia.patient.utils.db.GreenDaoDBUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class MessageAdapter extends SwipeMenuAdapter<MessageAdapter.DefaultViewHolder> {
    private List<ActiveMessage> activeMessages;
    private OnItemClickListener mOnItemClickListener;
    private Context context;

    public MessageAdapter(Context context,List<ActiveMessage> activeMessages) {
        this.activeMessages = activeMessages;
        this.context = context;
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * The swipe adapter wraps this content view in its own swipe container. The holder is then
     * built from the real content view in onCompatCreateViewHolder.
     */
    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
    }

    @Override
    public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new DefaultViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        ActiveMessage activeMessage = activeMessages.get(position);
        // Setting the listener on every bind means a listener changed through
        // setOnItemClickListener reaches each holder once it is rebound.
        holder.setOnItemClickListener(mOnItemClickListener);
        String title = activeMessage.getTitle();
        if (TextUtils.isEmpty(title)){
            holder.title.setText("");
        }else {
            holder.title.setText(title);
        }
        // The update time is shown as relative text computed by TimeUtil against the current time.
        String friendlyTimeSpanByNow = TimeUtil.getFriendlyTimeSpanByNow(activeMessage.getUpdateTime());
        holder.time.setText(friendlyTimeSpanByNow);
        String content = activeMessage.getContent();
        if (TextUtils.isEmpty(content)){
            holder.subtitle.setText("");
        }else {
            holder.subtitle.setText(content);
        }

        String type = activeMessage.getPushtype();

        if ("push200".equals(type) || "push201".equals(type) || "push202".equals(type)){
            // comment messages: badge shows the number of unread stored comments
            int unreadCount = GreenDaoDBUtil.getDaoSession().getCommentMessageDao().queryBuilder().where(CommentMessageDao.Properties.Readed.eq("0")).list().size();
            if (unreadCount == 0) {
                holder.image.hiddenBadge();
            } else {
                holder.image.showTextBadge(unreadCount+"");
            }
        }else {
            int unread = activeMessage.getBadge();
            boolean isReaded = "1".equals(activeMessage.getReaded());
            // The badge shows only when the count is nonzero and the message is not marked read
            // ("1"). For example, badge 3 with readed "0" shows "3", while badge 3 with readed "1"
            // hides it.
            if (unread != 0 && !isReaded) {
                holder.image.showTextBadge(unread + "");
            } else {
                holder.image.hiddenBadge();
            }

        }

        // The divider under the last row is hidden only when there are at least two rows. A lone
        // row keeps its divider visible.
        if (activeMessages.size() >1){
            if (position == activeMessages.size()-1){
                holder.line.setVisibility(View.INVISIBLE);
            }else {
                holder.line.setVisibility(View.VISIBLE);
            }
        }else {
            holder.line.setVisibility(View.VISIBLE);
        }
        switch (type){
            case "push114":
                Glide.with(context).load(R.drawable.notification_active).into(holder.image);
                break;
            case "push115":
                Glide.with(context).load(R.drawable.notification_task).into(holder.image);
                break;
            case "push116":
                Glide.with(context).load(R.drawable.notification_zjjt).into(holder.image);
                break;
            case "push101":
                Glide.with(context).load(R.drawable.notification_sleep_coin).into(holder.image);
                break;
            case "push102":
                Glide.with(context).load(R.drawable.notification_coupon).into(holder.image);
                break;
            case "push103":
                Glide.with(context).load(R.drawable.notification_evaluate).into(holder.image);
                break;
            case "push104":
                Glide.with(context).load(R.drawable.notification_vip).into(holder.image);
                break;
            case "push122":
                Glide.with(context).load(R.drawable.notification_vip).into(holder.image);
                break;
            // No image is loaded for push203, so the icon view is not updated for this type.
            case "push203":
                break;
            case "push205":
                // push205 picks a doctor icon when the open URL field equals "doctor", and the
                // revisit icon for any other value.
                if ("doctor".equals(activeMessage.getOpenurl())){
                    Glide.with(context).load(R.drawable.notification_doctor_medicine).into(holder.image);
                }else {
                    Glide.with(context).load(R.drawable.notification_medicine_revisit).into(holder.image);
                }
                break;
            case "push206":
                Glide.with(context).load(R.drawable.notification_medicine_revisit).into(holder.image);
                break;
            case "push209":
                Glide.with(context).load(R.drawable.notification_medicine_revisit).into(holder.image);
                break;
            case "push300"://医生头像
                // For push300 the open URL field is loaded as a remote image. The doctor icon
                // stands in while it loads and if loading fails.
                Glide.with(context).load(activeMessage.getOpenurl())
                        .placeholder(R.drawable.doctor_bind_iconnew)
                        .error(R.drawable.doctor_bind_iconnew)
                        .into(holder.image);
                break;
            case "push200":
            case "push201":
            case "push202":
                Glide.with(context).load(R.drawable.notification_comment).into(holder.image);
                break;
            default:
                Glide.with(context).load(R.drawable.notification_defalut).into(holder.image);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return activeMessages.size();
    }
    /**
     * Redraws one row, for example after its read state changes, so that its badge is recomputed.
     */
    public void updateMessage(int position){
        notifyItemChanged(position);
    }
    public void setMessageList(List<ActiveMessage> activeMessageList){
        this.activeMessages = activeMessageList;
        notifyDataSetChanged();
    }
    /**
     * position must be within the current list, or List.get throws.
     */
    public ActiveMessage getItem(int position){
        return activeMessages.get(position);
    }
    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public BGABadgeImageView image;
        public TextView title, subtitle;
        public ConstraintLayout container;
        public TextView time;
        public View line;
        OnItemClickListener mOnItemClickListener;
        public DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            image = (BGABadgeImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.title);
            subtitle = (TextView) itemView.findViewById(R.id.subtitle);
            time = (TextView) itemView.findViewById(R.id.time);
            line = itemView.findViewById(R.id.line);

            container = (ConstraintLayout) itemView.findViewById(R.id.container);
        }
        public void setOnItemClickListener(OnItemClickListener onItemClickListener){
            this.mOnItemClickListener = onItemClickListener;
        }
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener!=null){
                // getAdapterPosition returns NO_POSITION (-1) if the row was removed while the
                // click was pending, and listeners receive that value as is.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
