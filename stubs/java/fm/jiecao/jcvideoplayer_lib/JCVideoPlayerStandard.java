// Stand-in for the JCVideoPlayer fork (not served in this form): the player with an episode list (full screen), a buy overlay and the fork's show/hide switches.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class JCVideoPlayerStandard extends JCVideoPlayer {
    private final LinearLayout buyLayout;
    private final ListView listView;
    private final TextView listButton;
    private final List<VideoClassModel> episodes = new ArrayList<>();
    private OnClickBuyListener onClickBuyListener;
    private OnItemClickListener onItemClickListener;
    private boolean playStatu;
    private boolean haveNum;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);

        buyLayout = new LinearLayout(context);
        buyLayout.setGravity(Gravity.CENTER);
        buyLayout.setBackgroundColor(0xCC000000);
        TextView buy = button("购买本集", pad);
        buy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBuyListener != null) {
                    onClickBuyListener.onClickBuy();
                }
            }
        });
        TextView buyAll = button("购买全部", pad);
        buyAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBuyListener != null) {
                    onClickBuyListener.onClickAllBuy();
                }
            }
        });
        buyLayout.addView(buy);
        buyLayout.addView(buyAll);
        buyLayout.setVisibility(GONE);
        addView(buyLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        listView = new ListView(context);
        listView.setBackgroundColor(0xCC000000);
        listView.setVisibility(GONE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listView.setVisibility(GONE);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
        addView(listView, new LayoutParams((int) (200 * context.getResources().getDisplayMetrics().density), LayoutParams.MATCH_PARENT, Gravity.END));

        listButton = button("选集", pad);
        listButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.setVisibility(listView.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        bottomBar.addView(listButton, bottomBar.getChildCount() - 1);
        updateBars();
    }

    private TextView button(String text, int pad) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /** The episodes; index is the one playing. They are listed in full screen. */
    public void setListDatas(List<? extends VideoClassModel> list, int index) {
        episodes.clear();
        if (list != null) {
            episodes.addAll(list);
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < episodes.size(); i++) {
            VideoClassModel model = episodes.get(i);
            names.add((model.isCheck || i == index ? "▶ " : "") + (model.vname == null ? "" : model.vname));
        }
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(Color.WHITE);
                return view;
            }
        });
        updateBars();
    }

    /** true: the player only plays full screen; leaving full screen stops it. */
    public void setPlayStatu(boolean playStatu) {
        this.playStatu = playStatu;
    }

    /** true: the viewer owns the video, so the buy overlay never shows. */
    public void setHaveNum(boolean haveNum) {
        this.haveNum = haveNum;
        if (haveNum) {
            buyLayout.setVisibility(GONE);
        }
    }

    public void showBuy(boolean show) {
        buyLayout.setVisibility(show && !haveNum ? VISIBLE : GONE);
    }

    /** true: no back button outside full screen. */
    public void goneBackImage(boolean gone) {
        goneBackImage = gone;
        updateBars();
    }

    public void goneTitle() {
        titleView.setVisibility(INVISIBLE);
    }

    public void setOnClickBuyListener(OnClickBuyListener listener) {
        this.onClickBuyListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    protected void updateBars() {
        super.updateBars();
        if (listButton != null) {
            boolean full = screen == SCREEN_WINDOW_FULLSCREEN;
            listButton.setVisibility(full && episodes.size() > 1 ? VISIBLE : GONE);
            if (!full) {
                listView.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void exitFullscreen() {
        boolean wasFull = screen == SCREEN_WINDOW_FULLSCREEN;
        super.exitFullscreen();
        if (wasFull && playStatu) {
            release();
        }
    }
}
