/*
 * Shows one of several music lists held in a view model shared across the host activity, choosing
 * its list by an index passed in the arguments. On view creation it reads the current
 * RelaxMusic4Model snapshot, shows or hides a membership notice from that list's tips, and fills a
 * RecyclerView; with no snapshot it shows the no-data view and a toast. Tapping an item writes
 * this fragment's index into selectMusicIndexLiveData and opens the detail screen, and each list
 * fragment observing that value clears its own highlighted row when another index is written.
 * Tapping the notice sends the user to login, or to a VIP or music purchase screen depending on
 * buytype.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.App.App;
import com.talrovia.patient.MVP.activity.MusicActivity;
import com.talrovia.patient.MVP.activity.MusicDetailActivity;
import com.talrovia.patient.MVP.model.NewMusic4Model;
import com.talrovia.patient.MVP.model.RelaxMusic4Model;
import com.talrovia.patient.MVP.viewmodel.MusicViewModel;
import com.talrovia.patient.R;
import com.talrovia.patient.activity.BuyMusicActivity;
import com.talrovia.patient.activity.BuyVipActivity;
import com.talrovia.patient.adapter.recyclerview.MusicList4Adapter;
import com.talrovia.patient.fragment.BaseFragment;
import com.talrovia.patient.listener.OnItemClickListener;
import com.talrovia.patient.utils.LoginUtil;
import com.talrovia.patient.view.Version4NoDataView;

public class Music4ListFragment extends BaseFragment {


    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Built only when this list has entries, so it stays null for an empty list; the selection
     * observer checks for null before using it.
     */
    private MusicList4Adapter adapter;

    /** 无数据页面 */
    @BindView(R.id.version4_no_data_view)
    Version4NoDataView version4NoDataView;

    /**
     * Host activity, set in onAttach and cleared in onDetach; initData needs it non-null to reach
     * the shared view model and to own the observer.
     */
    private MusicActivity activity;

    /**
     * Scoped to the activity, so every list fragment in the same MusicActivity gets the same
     * instance and sees the others' selection writes.
     */
    private MusicViewModel viewModel;

    @BindView(R.id.tv_vip_notice)
    TextView tvVipNotice;

    @BindView(R.id.ll_buy_vip_notice)
    LinearLayout llBuyVipNotice;

    /** 对应的第几列表 */
    private static final String EXTRA_LIST_INDEX = "extra_list_index";

    /** 会员购买提示 */
    private String buytype;
    /**
     * Purchase type passed to BuyMusicActivity; like buytype it is only filled when the list has
     * tips.
     */
    private String major_type;

    /** 评估标识 */
    private String evaids;

    /**
     * Stores the list position in the arguments bundle so it survives fragment recreation;
     * getListIndex reads it back.
     */
    public static Music4ListFragment newInstance(int listIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_LIST_INDEX, listIndex);
        Music4ListFragment fragment = new Music4ListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any host other than
        // MusicActivity.
        activity = (MusicActivity) context;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_music4_list;
    }

    @Override
    protected void initView(View view) {
        hideTitleBar();
        initData();
    }

    private void initData() {
        viewModel = ViewModelProviders.of(activity).get(MusicViewModel.class);
        int index = getListIndex();
        // 重置记录
        viewModel.selectMusicIndexLiveData.observe(activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Example: with three lists, tapping a row in list 2 sets the value to 2, so lists
                // 0 and 1 see a different index and reset their last selected row while list 2
                // keeps its highlight; a null value resets every list.
                if (integer == null || integer != index) {
                    // 清除上次选中项
                    if (adapter != null) {
                        adapter.resetLaseSelectPos();
                    }
                }
            }
        });
        // Reads the value once instead of observing it, so the list reflects whatever the view
        // model held when this view was created.
        RelaxMusic4Model data = viewModel.getData().getValue();
        if (data != null) {
            // The index must be within musicdata, since get throws IndexOutOfBoundsException
            // otherwise.
            NewMusic4Model newMusic4Model = data.musicdata.get(index);
            // 会员提示
            String tips = newMusic4Model.tips;
            // When tips is empty the notice is hidden and buytype and major_type keep their
            // previous values, which are null on a fresh fragment.
            if (TextUtils.isEmpty(tips)) {
                llBuyVipNotice.setVisibility(View.GONE);
            } else {
                llBuyVipNotice.setVisibility(View.VISIBLE);
                tvVipNotice.setText(tips);
                buytype = newMusic4Model.buytype;
                major_type = newMusic4Model.major_type;
            }
            // 评估标识
            evaids = newMusic4Model.evaids;

            if (index == 0) {
                handData(newMusic4Model, index);
            } else {
                handData(newMusic4Model, index);
            }
        } else {
            // A null snapshot means no list data is available, so the empty view carries a network
            // hint and the same text is also shown as a toast.
            version4NoDataView.setVisibility(View.VISIBLE);
            version4NoDataView.setMsg("暂无数据，请检查网络");
            recycler_view.setVisibility(View.GONE);
            showToast("暂无数据，请检查网络");
        }
    }

    private void handData(NewMusic4Model newMusic4Model, int index) {
        // When CommentUtil reports lists as empty, the empty view is shown without setting a
        // message and no adapter is built.
        if (CommentUtil.isEmpty(newMusic4Model.lists)) {
            recycler_view.setVisibility(View.GONE);
            version4NoDataView.setVisibility(View.VISIBLE);
        } else {
            version4NoDataView.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
            initRecyclerView(newMusic4Model, index);
        }
    }

    /**
     * 设置recycler view
     */
    private void initRecyclerView(NewMusic4Model newMusic4Model, int index) {
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the model's own list, so the position handed to the click listener
        // indexes the same list used to look up the item's did.
        adapter = new MusicList4Adapter(newMusic4Model.lists, getFragmentContext());
        recycler_view.setAdapter(adapter);
        // Each click first records this fragment's index so the other list fragments clear their
        // selection, then opens the detail screen for the tapped item's did.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 记录下每一次选择的列表项
                viewModel.selectMusicIndexLiveData.setValue(index);
                // 跳转到详情
                MusicDetailActivity.start(getFragmentContext(), newMusic4Model.lists.get(position).did);
            }
        });
    }


    @OnClick({R.id.ll_buy_vip_notice})
    void onClick(View view) {
        if (view.getId() == R.id.ll_buy_vip_notice) {
            showBuyMusic();
        }
    }

    /**
     * A user who is not logged in is sent to login and nothing else happens; otherwise buytype
     * "vip" opens BuyVipActivity, any other non-empty value opens BuyMusicActivity with
     * major_type, and an empty buytype does nothing.
     */
    private void showBuyMusic() {
        // 判断是否登录
        if (App.getUserData().getIslogin().equals("N")) {
            LoginUtil.login(getFragmentContext(), "41", false);
            return;
        }
        // 根据购买类型判断跳转哪个页面
        if (!TextUtils.isEmpty(buytype)) {
            if (CommentUtil.isEquals(buytype, "vip")) {     // 打开VIP购买页面
                startActivity(new Intent(getFragmentContext(), BuyVipActivity.class));
            } else {
                Intent intent = new Intent(getFragmentContext(), BuyMusicActivity.class);
                intent.putExtra("majortype", major_type);
                intent.putExtra("key", 1);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void initHttpData() {

    }

    /**
     * Falls back to 0 when there are no arguments, and getInt also returns 0 when the key is
     * absent, so a fragment created without newInstance shows the first list.
     */
    private int getListIndex() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return 0;
        }
        return arguments.getInt(EXTRA_LIST_INDEX);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding the activity after it detaches.
        activity = null;
    }
}
