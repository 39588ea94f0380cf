/*
 * Reuses all of LivePlayBackAdapter and changes only the inflated layout.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.content.Context;

import com.talrovia.patient.MVP.model.LivePlayBackModel;
import com.talrovia.patient.R;

import java.util.List;

/**
 * 直播回看 in the full-screen room: the same rows as LivePlayBackAdapter in the room's own layout.
 */
public class LivePlayBackFullAdapter extends LivePlayBackAdapter {

    public LivePlayBackFullAdapter(Context context, List<LivePlayBackModel> livePlayBackModels) {
        super(context, livePlayBackModels);
    }

    /**
     * item_live_play_back_full must carry the same view ids as item_live_play_back, because the
     * inherited holder looks them up by id.
     */
    @Override
    protected int getItemLayout() {
        return R.layout.item_live_play_back_full;
    }
}
