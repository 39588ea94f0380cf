/*
 * Lets the user choose which graphs are shown and in what order, for either the weekly or the
 * monthly view. init picks a week or month order server from the "isWeek" intent extra and
 * snapshots its stored order. It then splits the default graph set into a shown list and a hidden
 * list, and binds them to a drag-sort list and a plain list. Dragging reorders rows, removing
 * moves a row to the hidden list, and the add button moves it back. On the back key, goBack saves
 * the shown ids and sets RESULT_OK only when the stored order text changed.
 */
package com.talrovia.patient.utils;

import com.talrovia.patient.utils.reportUtils.DensityUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrovia.patient.R;
import com.talrovia.patient.activity.reportActivity.BaseActivity;
import com.talrovia.patient.view.DragSortListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditGraphViewOrderActivity extends BaseActivity{

	private GraphOrderServer orderServer;
	private DragSortListView dragListView;
	private ListView noListView;
	private ScrollView scrollView;
	private List<ShowBean> showedBeans;
	private List<ShowBean> noShowBeans;
	/**
	 * Text form of the stored order at init; stays empty when the server has no order, so goBack
	 * sees no change if none exists afterwards either.
	 */
	private String oldOrder = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_editor_graphview);

		ButterKnife.bind(this);
		boolean isWeek = getIntent().getBooleanExtra("isWeek", false);
		// A missing extra defaults to false, which selects the month server.
		orderServer = isWeek ? new WeekGraphOrderServerImpi(this) : new MonthGraphOrderServerImpi(this);
		byte[] orderData = orderServer.getOrderData();
		if(orderData != null){
			// Arrays.toString yields text such as "[1, 2, 3]", used only to compare with the order
			// read back in goBack.
			oldOrder = Arrays.toString(orderData);
		}
		LogUtil.log(TAG + " onCreate isWeek:"+isWeek+",server:"+orderServer + ",oldOrder:"+oldOrder);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		dragListView = (DragSortListView) findViewById(R.id.dragSortListview);
		showedBeans = new ArrayList<>();
		noShowBeans = new ArrayList<>();
		// Fills both bean lists before the heights are computed, so each list is sized from its
		// real rows.
		setListData();
		dragListView.setAdapter(showedAdapter);
		dragListView.setDropListener(onDropListener);
		dragListView.setRemoveListener(onRemoveListener);
		dragListView.setDragEnabled(true);
		// Each list gets a fixed height from its rows because both sit inside one ScrollView; it
		// must be recomputed whenever a list's row count changes.
		setListViewHeight(dragListView);

		noListView = (ListView) findViewById(R.id.noshowList);
		noListView.setAdapter(noShowedAdapter);
		setListViewHeight(noListView);

		// After the 100 ms delay, scrolls back to the top once the resized lists have been laid
		// out.
		scrollView.postDelayed(new Runnable() {
			@Override
			public void run() {
				scrollView.scrollTo(0, 0);
			}
		}, 100);

		getSharedPreferences("app", 0).getBoolean("editorGuide", true);
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * One graph row; id is the type byte that is saved in the order string, and nameRes2 is an
	 * optional second label, where 0 means none.
	 */
	public class ShowBean{
		public int ImgRes;
		public int nameRes;
		public int nameRes2;
		public byte id;
	}

	private ShowBean createDayShowBean(byte type) {
		ShowBean showBean = new ShowBean();
		showBean.id = type;
		switch (type){
			case 1:
				showBean.ImgRes = R.drawable.heart_w2x;
				showBean.nameRes = R.string.label_heart_rate;
				break;
			case 2:
				showBean.ImgRes = R.drawable.huxi_whitebg;
				showBean.nameRes = R.string.label_breath_rate;
				break;
			case 3:
				showBean.ImgRes = R.drawable.icon_chart_turnover;
				showBean.nameRes = R.string.label_turnOver;
				break;
			case 4:
				showBean.ImgRes = R.drawable.icon_chart_temperature;
				showBean.nameRes = R.string.roomTemp;
				break;
			case 5:
				showBean.ImgRes = R.drawable.icon_chart_humidity;
				showBean.nameRes = R.string.humidity_label;
				break;
			case 6:
				showBean.ImgRes = R.drawable.icon_chart_noise;
				showBean.nameRes = R.string.noise_label;
				break;
			case 7:
				showBean.ImgRes = R.drawable.icon_chart_fallsleep;
				showBean.nameRes = R.string.roomLight;
				break;
		}
		return showBean;
	}

	/**
	 * Maps a stored type byte to its icon and label; only type 1 sets a second label, so its row
	 * reads as two joined names.
	 */
	private ShowBean createShowBean(byte type) {
		ShowBean showBean = new ShowBean();
		showBean.id = type;
		switch (type){
			case 1:
				showBean.ImgRes = R.drawable.icon_chart_sleeptime;
				showBean.nameRes = R.string.Label_Avg_SleepTime;
				showBean.nameRes2 = R.string.AvgDeepSleepTime;
				break;
			case 2:
				showBean.ImgRes = R.drawable.icon_chart_bedtime;
				showBean.nameRes = R.string.GoBedTime;
				break;
			case 3:
				showBean.ImgRes = R.drawable.icon_chart_fallsleep;
				showBean.nameRes = R.string.AvgASleepTime;
				break;
			case 4:
				showBean.ImgRes = R.drawable.icon_chart_getup;
				showBean.nameRes = R.string.label_wakeUpTime;
				break;
			case 5:
				showBean.ImgRes = R.drawable.heart_w2x;
				showBean.nameRes = R.string.avg_heart;
				break;
			case 6:
				showBean.ImgRes = R.drawable.huxi_whitebg;
				showBean.nameRes = R.string.avg_breath;
				break;
			case 7:
				showBean.ImgRes = R.drawable.icon_chart_wake;
				showBean.nameRes = R.string.AvgWakeUpTimes;
				break;
			case 8:
				showBean.ImgRes = R.drawable.icon_chart_leave;
				showBean.nameRes = SleepUtil.getLeaveDeviceCountLabelRes();
				break;
			case 16:
				showBean.ImgRes = R.drawable.report_icon_chart_score;
				showBean.nameRes = R.string.sleep_score;
				break;
		}
		return showBean;
	}

	/**
	 * Saves first, then rereads the order from the server, so the comparison uses what was
	 * actually stored. Example: old "[1, 2, 3]" and new "[2, 1, 3]" differ, so the caller gets
	 * RESULT_OK.
	 */
	private void goBack() {
		saveShowedGraph();
		byte[] orderData = orderServer.getOrderData();
		String newOrder = "";
		if(orderData != null){
			newOrder = Arrays.toString(orderData);
		}
		LogUtil.log(TAG + " goBack oldOrder:"+oldOrder + ",newOrder:"+newOrder);

		if(!newOrder.equals(oldOrder)) {
			setResult(RESULT_OK);
		}
		finish();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key so the order is saved before finish; other keys fall through.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void saveShowedGraph(){
		StringBuilder builder = new StringBuilder();
	    // Builds the shown ids in list order, e.g. "5,1,16"; an empty shown list saves an empty
	    // string.
	    int size = showedBeans == null?0:showedBeans.size();
	    for(int i = 0; i < size; i++){
	    	builder.append(showedBeans.get(i).id);
	    	if(i != (size -1)){
	    		builder.append(",");
	    	}
	    }
	    orderServer.saveOrder(builder.toString());
	}

	/**
	 * The hidden list is the default set minus the stored ids. Example: default [1,2,3,4] and
	 * stored [3,1] give shown 3,1 in that order and hidden 2,4.
	 */
	private void setListData(){
		noShowBeans.clear();
		byte[] origigOrderData = orderServer.getDefaultGraph();
		List<Byte> leftOrderList = new ArrayList<>();
		for(int i = 0; i < origigOrderData.length; i++){
			leftOrderList.add(origigOrderData[i]);
		}
		showedBeans.clear();

		byte[] orderData = orderServer.getOrderData();
		if(orderData != null){
			for(int i = 0; i < orderData.length; i++){
				// remove by value, not by index
				leftOrderList.remove(Byte.valueOf(orderData[i]));
				// Shown beans follow the stored order, including any stored id that is not in the
				// default set.
				showedBeans.add(createShowBean(orderData[i]));
			}
		}
		for(int j = 0; j < leftOrderList.size(); j++ ){
			noShowBeans.add(createShowBean(leftOrderList.get(j)));
		}
	}

	private void setListViewHeight(ListView listView){
		int listViewHeightBasedOnChildren = ActivityUtil.getListViewHeightBasedOnChildren(listView);
		ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
		// Adds 20 dp of padding below the summed row height, converted to pixels for this screen.
		layoutParams.height = listViewHeightBasedOnChildren + DensityUtil.dip2px(this, 20);
		listView.setLayoutParams(layoutParams);
	}

	private DragSortListView.DropListener onDropListener = new DragSortListView.DropListener() {

		@Override
		public void drop(int from, int to) {
			// Removes the bean and reinserts it at `to`, an index into the list after removal.
			// Example: [A,B,C] with from 0 and to 2 gives [B,C,A].
			ShowBean model = showedBeans.get(from);
			showedBeans.remove(model);
			showedBeans.add(to, model);
			showedAdapter.notifyDataSetChanged();
		}
	};

	private DragSortListView.RemoveListener	onRemoveListener	= new DragSortListView.RemoveListener() {
														@Override
														public void remove(int which) {
															// Appends the removed bean to the end of the hidden
															// list. Both adapters are refreshed and both heights
															// recomputed because both lists change size.
															ShowBean model = showedBeans.get(which);
															showedBeans.remove(which);
															noShowBeans.add(model);
															showedAdapter.notifyDataSetChanged();
															setListViewHeight(dragListView);
															noShowedAdapter.notifyDataSetChanged();
															setListViewHeight(noListView);
														}
													};

	private BaseAdapter showedAdapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh row on every call; the left icon is hidden because shown rows have
			// no add button.
			convertView = LayoutInflater.from(EditGraphViewOrderActivity.this).inflate(R.layout.item_show_graph, null);
			ImageView imageView = (ImageView) convertView.findViewById(R.id.icon_item);
			ImageView selIv = (ImageView) convertView.findViewById(R.id.iv_left);
			selIv.setVisibility(View.GONE);
			TextView nameTv = (TextView) convertView.findViewById(R.id.tv_label);
			ShowBean showBean = showedBeans.get(position);
			imageView.setImageResource(showBean.ImgRes);
			StringBuffer buffer = new StringBuffer(getString(showBean.nameRes));
			if(showBean.nameRes2 != 0){
				// Joins the two labels with "、" here, while hidden rows use ",".
				buffer.append("、");
				buffer.append(getString(showBean.nameRes2));
			}
			nameTv.setText(buffer.toString());
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public int getCount() {
			return showedBeans.size();
		}
	};

	private BaseAdapter noShowedAdapter = new BaseAdapter() {

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			convertView = LayoutInflater.from(EditGraphViewOrderActivity.this).inflate(R.layout.item_show_graph, null);
			ImageView imageView = (ImageView) convertView.findViewById(R.id.icon_item);
			TextView nameTv = (TextView) convertView.findViewById(R.id.tv_label);
			final ShowBean showBean = noShowBeans.get(position);
			ImageView leftIv = (ImageView) convertView.findViewById(R.id.iv_left);
			// In hidden rows the left icon becomes the add button, and the drag handle is hidden
			// because this list cannot be reordered.
			leftIv.setImageResource(R.drawable.btn_add);
			imageView.setImageResource(showBean.ImgRes);
			StringBuffer buffer = new StringBuffer(getString(showBean.nameRes));
			if(showBean.nameRes2 != 0){
				buffer.append(",");
				buffer.append(getString(showBean.nameRes2));
			}
			nameTv.setText(buffer.toString());
			ImageView handleView = (ImageView) convertView.findViewById(R.id.drag_handle);
			handleView.setVisibility(View.GONE);
			leftIv.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// Uses the position captured when the row was built; the refresh below
					// rebuilds every row, so each button gets its new position. The bean is
					// appended to the end of the shown list.
					ShowBean model = noShowBeans.get(position);
					noShowBeans.remove(position);
			    	showedBeans.add(model);
			    	showedAdapter.notifyDataSetChanged();
					setListViewHeight(dragListView);
					noShowedAdapter.notifyDataSetChanged();
					setListViewHeight(noListView);
				}});
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public int getCount() {
			return noShowBeans.size();
		}
	};
}
