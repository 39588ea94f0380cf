/*
 * Drives a list with a title row, a row of problem-type tabs, and below them either one loading
 * row or one row per matter of the selected tab. setCommonProblemTypeModels selects the first tab
 * and asks the listener for that tab's matters. The matters come back through setMatterModels,
 * which caches them per type and shows them only while that type is selected. A tab click reuses a
 * cached list or shows loading and asks again. The inner holders share the adapter's selection,
 * loading flag, cache and lists, with row positions offset by two.
 */
package com.talrovia.patient.adapter.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrovia.patient.R;
import com.talrovia.patient.model.CommonProblemTypeModel;
import com.talrovia.patient.model.MatterModel;
import com.talrovia.patient.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 用于展示在我的--客服，展示问题的 Tab 和 问题列表
 * */

public class MyCustomServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /*
     * 给外部使用的接口
     * */
    public interface OnItemClickListener {
        // 点击热门问题的回调
        void onClickMatter(MatterModel matterModel);

        // 点击问题 Tab 的回调
        void onClickProblemType(CommonProblemTypeModel type);
    }

    /**
     * May stay null. In that case selectTabIndex still switches to loading but requests no data,
     * and clicks on matters are ignored.
     */
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * -1 means no tab is selected yet. setCommonProblemTypeModels uses it to pick the first tab
     * (again when a shorter list drops the selected one), and setMatterModels uses it to only
     * cache the data and leave the visible list alone.
     */
    private int selectedIndex = -1;
    /**
     * While true, the list shows three rows (title, tabs and one loading row) instead of the
     * matters. setMatterModels clears it only for the selected type.
     */
    private boolean isLoading = false;
    /**
     * A HashMap keyed by the tab model, so lookups depend on CommonProblemTypeModel's equals and
     * hashCode. No entry is ever removed, so a tab that is visited again shows its earlier list
     * without a new request.
     */
    private Map<CommonProblemTypeModel, List<MatterModel>> cache = new HashMap<>();
    private List<CommonProblemTypeModel> commonProblemTypeModels = new ArrayList<>();
    private List<MatterModel> matterModels = new ArrayList<>();

    public void setCommonProblemTypeModels(List<CommonProblemTypeModel> typeModels) {
        // A null list becomes an empty list. A non-null list is kept by reference.
        commonProblemTypeModels = typeModels == null ? new ArrayList<CommonProblemTypeModel>() : typeModels;
        // Example: with tab 3 selected and a new list of two tabs, the index resets to -1, so the
        // first tab gets selected below. An index that is still in range is kept, and no new
        // request is made.
        if (selectedIndex >= commonProblemTypeModels.size()) {
            selectedIndex = -1;
        }
        notifyDataSetChanged();

        /*
         * 说明未初始化
         * */
        if (selectedIndex == -1) {
            // Selects tab 0, switches to loading and asks the listener for its matters. With an
            // empty list, selectTabIndex returns early and selectedIndex stays -1.
            selectTabIndex(0);
        }
    }

    /*
     * 数据获取后，更新数据
     * 更新的类型和当前选中的是一致的，才行
     * */
    public void setMatterModels(CommonProblemTypeModel type, List<MatterModel> matters) {
        if (matters == null) {
            matters = new ArrayList<>();
        }
        // The list is cached even when its type is not the visible tab, so a later click on that
        // tab shows it without loading.
        cache.put(type, matters);

        if (selectedIndex == -1) {
            return;
        }

        // type must be non-null here because equals is called on it. A reply for a tab that is no
        // longer selected is only cached, and loading stays on for the current tab.
        CommonProblemTypeModel tab = commonProblemTypeModels.get(selectedIndex);
        if (type.equals(tab)) {
            isLoading = false;
            matterModels = matters;
            notifyDataSetChanged();
        }
    }

    /*
     * 用于展示 loading
     * */
    public void setLoading() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        notifyDataSetChanged();
    }

    /**
     * Skips the index that is already selected and any index out of range. Unlike a tab click, it
     * does not check the cache, so it asks the listener even when that type's matters are cached.
     */
    public void selectTabIndex(int index) {
        if (index == selectedIndex) {
            return;
        }

        if (index < 0 || index >= commonProblemTypeModels.size()) {
            return;
        }

        CommonProblemTypeModel tab = commonProblemTypeModels.get(index);
        selectedIndex = index;
        setLoading();

        if (listener != null) {
            listener.onClickProblemType(tab);
        }

    }


    /*
     * 返回第 i 个 Item 的类型
     * 目前有四种类型：标题、问题 Tab、加载中、问题列表中的 Item
     * 采用如下方法（伪代码）：
     *   如果 i == 0 表示类型 1
     *   如果 i == 1 表示类型 2
     *   如果 isLoading == true 表示类型 3
     *   其他情况下，返回类型 4
     * */
    @Override
    public int getItemViewType(int i) {
        if (i == 0) {
            return R.layout.item_custom_service_title;
        }
        if (i == 1) {
            return R.layout.item_custom_service_types;
        }
        // Layout IDs serve as the view types, so onCreateViewHolder can inflate the type directly.
        // While isLoading is true, every position after the tab row is the loading row.
        if (isLoading) {
            return R.layout.item_custom_service_loading;
        }
        return R.layout.item_custom_service_matter;
    }


    /*
     * 根据 Item 的类型，来创建 ViewHolder
     * 具体参照 getItemViewType 的实现，分别创建如下的 ViewHolder:
     *   第一种：TitleViewHolder 标题
     *   第二种：ProblemTypeViewHolder 问题 Tab
     *   第三种：LoadingViewHolder 加载中的动画
     *   第四种：MatterViewHolder 问题列表中的 Item
     * */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(i, viewGroup, false);
        switch (i) {
            case R.layout.item_custom_service_title:
                return new TitleViewHolder(view);
            case R.layout.item_custom_service_types:
                return new ProblemTypeViewHolder(view);
            case R.layout.item_custom_service_matter:
                return new MatterViewHolder(view);
            case R.layout.item_custom_service_loading:
                return new LoadingViewHolder(view);
        }

        // Reached only for a view type that getItemViewType never returns.
        return null;
    }


    /*
     * 把数据绑定到 viewHolder 上
     * 按照 getItemViewType 的实现：
     *     标题和加载中的 Item 不需要绑定数据
     *     问题 Tab 调用 ProblemTypeViewHolder.bindData()
     *     问题列表中的 Item 调用 MatterViewHolder.bindData()
     * */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (i == 0) {
            return;
        } else if (i == 1) {
            ProblemTypeViewHolder typeViewHolder = (ProblemTypeViewHolder) viewHolder;
            typeViewHolder.bindData(commonProblemTypeModels, selectedIndex);
        } else {
            // The loading row needs no binding. Example: with five matters and no loading,
            // position 6 maps to index 4, which is the last matter, so its separator is hidden.
            int type = getItemViewType(i);
            if (type == R.layout.item_custom_service_matter) {
                int index = i - 2;
                boolean isLastItem = index == matterModels.size() - 1;
                MatterModel model = matterModels.get(index);
                MatterViewHolder holder = (MatterViewHolder) viewHolder;
                holder.bindData(model, isLastItem);
            }
        }
    }


    /*
     * 列表的 Item 数值
     * 第一个 Item 是标题
     * 第二个 Item 是问题的 Tab
     * 加载中显示三个 Item，第三个 Item 是加载动画
     * 非加载状态，则 第三个 Item 开始，显示问题列表
     * */
    @Override
    public int getItemCount() {
        // Example: while loading this gives 3. With five matters and no loading it gives 7, and
        // with no matters it gives 2, just the title and the tabs.
        return isLoading ? 3 : matterModels.size() + 2;
    }


    /*
     * 标题的 ViewHolder
     * */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(View view) {
            super(view);
        }
    }


    /*
     * 问题 Tab 的 ViewHolder
     * */
    class ProblemTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.flow_layout)
        FlowLayout flow_layout;

        public ProblemTypeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /*
         * 绑定数据到界面上
         * */
        public void bindData(List<CommonProblemTypeModel> list, int currentIndex) {

            // The tab row is rebuilt from the whole list on each bind. The selected tab is marked
            // through setSelected so that its layout can style it.
            int len = list.size();
            ensureTextViewCount(flow_layout, len);

            for (int i = 0; i < len; i++) {
                TextView textView = (TextView) flow_layout.getChildAt(i);
                CommonProblemTypeModel type = list.get(i);
                textView.setText(type.getTitle());
                textView.setSelected(i == currentIndex);
            }

        }

        /*
         * 确保 TextView 的数量是满足需要的
         * */
        private void ensureTextViewCount(FlowLayout flowLayout, int count) {
            // Removes extra children from the end, then inflates any missing tabs. Example: 5
            // children for 3 tabs removes the last two, and 1 child for 3 tabs adds two. Children
            // that are kept keep their click listener.
            while (flowLayout.getChildCount() > count) {
                flowLayout.removeViewAt(flowLayout.getChildCount() - 1);
            }

            if (flowLayout.getChildCount() < count) {
                int needAdd = count - flowLayout.getChildCount();
                for (int i = 0; i < needAdd; i++) {
                    LayoutInflater inflater = LayoutInflater.from(flowLayout.getContext());
                    TextView view = (TextView) inflater.inflate(R.layout.item_custom_service_type_tab, flowLayout, false);
                    flowLayout.addView(view);
                    view.setOnClickListener(this);
                }
            }
        }

        /*
         * 点击到 问题 Tab 对应的 TextView 回调
         * */
        @Override
        public void onClick(View v) {
            FlowLayout flowLayout = flow_layout;
            // A tab's child position equals its list index because bindData fills the children in
            // list order. A click on the tab that is already selected does nothing.
            for (int i = 0; i < flowLayout.getChildCount(); i++) {
                View view = flowLayout.getChildAt(i);
                if (view == v && i != selectedIndex) {
                    // 设置选项
                    selectedIndex = i;
                    CommonProblemTypeModel type
                            = commonProblemTypeModels.get(i);
                    // A cached list goes through setMatterModels. Since type is now the selected
                    // tab there, it clears loading and shows the list.
                    if (cache.containsKey(type)) {
                        // cache 中有
                        setMatterModels(type, cache.get(type));
                    } else {
                        // cache 中没有
                        if (listener != null && i < commonProblemTypeModels.size()) {
                            setLoading();
                            listener.onClickProblemType(type);
                        }
                        // Refreshes the tab highlight even when no listener exists to fetch data.
                        notifyDataSetChanged();
                    }
                    break;
                }
            }
        }

    }


    /*
     * 加载动画的 viewHolder
     * */
    class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View view) {
            super(view);
        }
    }


    /*
     * 热门问题的 ViewHolder
     * */
    class MatterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sep)
        View sep;
        @BindView(R.id.tv_matter)
        TextView tv_matter;

        public MatterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /*
         * 绑定数据
         * */
        public void bindData(MatterModel matterModel, boolean isLastItem) {
            tv_matter.setText(matterModel.title);
            // INVISIBLE rather than GONE keeps the space that the separator takes on the last row.
            sep.setVisibility(isLastItem ? View.INVISIBLE : View.VISIBLE);
        }

        @OnClick(R.id.container)
        public void onViewClick(View view) {
            // Subtracts the title and tab rows. A holder with no adapter position gives -1 - 2 =
            // -3, which the range check rejects.
            int position = getAdapterPosition() - 2;
            if (position >= 0 && position < matterModels.size()) {
                if (listener != null) {
                    MatterModel model = matterModels.get(position);
                    listener.onClickMatter(model);
                }
            }
        }
    }

}
