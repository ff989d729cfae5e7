/*
 * Lets the user pick residential areas from an authorization area list that is fetched over
 * Volley, arranged into a tree and shown one city at a time. onCreate reads the launch mode and
 * app version, then requests the list. List2TreeTask groups the flat records by type code into
 * eight level lists and links parents to children. GetBuildingByCityTask then flattens the current
 * city's projects and phases into the adapter's rows. The level lists, cuttentCity and
 * areaInfoList are shared between these background tasks and the click handlers, and every
 * selection ends by passing a result back with code 1, 3 or 10 and finishing.
 */
package com.evritor.community.invite;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.ChooseBuildingDetailRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.code.ChooseCompanyActivity;
import com.evritor.community.data.AreaNode;
import com.evritor.community.data.RetArea;
import com.evritor.community.download.BuildingCertificationElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择小区
 */

public class ChooseBuildingActivity2 extends BaseSwipBackAppCompatActivity {
	private final String TAG = "ChooseBuildingActivity";
	@BindView(R.id.recycyle_activity_choose_building)
	RecyclerView mRecyclerView;
	@BindView(R.id.layout_loading_status)
	LoadStateView mLoadStateView;
	@BindView(R.id.layout_ui_container)
	LinearLayout mUiContainer;
	@BindView(R.id.tv_title_home_activity_home1)
	TextView tvTitle;

	/**
	 * Row adapter for the flattened project and phase rows; its selected-node list and
	 * multiple-choice flag drive saveSelectedList and the row click listener.
	 */
	private ChooseBuildingRecyclerViewAdapter2 mAdapter;
	@BindView(R.id.btn_back_personal_activity_home1)
	Button btnBack;
	@BindView(R.id.btn_more_activity_home1)
	Button btnMore;
	@BindView(R.id.btn_save_activity_home1)
	Button btnConfirm;

	@BindView(R.id.btn_dropdown_activity_home1)
	Button btnDropDown;

	/**
	 * City whose buildings are shown. It is set to the first city after grouping and replaced when
	 * ChooseCtiyActivity2 returns a city with a different id; it is also sent to that screen as
	 * the current choice.
	 */
	private AreaNode cuttentCity;

	/**
	 * True while CheckChildTask builds a clicked node's children; single-choice row clicks are
	 * ignored during that time, so a second task or screen is not started.
	 */
	private boolean isSetChildren = false;

	/**
	 * Request element reused for every load; token and version are written into it just before
	 * each request.
	 */
	private BuildingCertificationElement mBuildingCertificationElement;
	/**
	 * Raw records from the last successful response, which CheckChildTask uses to build children
	 * on demand. The level lists wrap these same AreaInfo objects, so levels set during grouping
	 * show up here too.
	 */
	private List<RetArea.AreaInfo> areaInfoList;

	/**选择小区维度：组织架构*/
	private Intent getIntent;
	/**
	 * Launch mode taken from the intent extra, null when the extra is absent; "UIT002" sends a
	 * clicked row to ChooseCompanyActivity instead of the building detail screen.
	 */
	private String chooseBuildingTypeStaff;
	/*校验版本*/
	private String version;


	/**
	 * One list per record type code, OBT001 to OBT008 (levels 1 to 8). List2TreeTask clears and
	 * refills them on a background thread, and listCity also receives provinces that hold
	 * districts directly (see addMunicipality).
	 */
	private List<AreaNode> listCountry = new ArrayList<>();
	private List<AreaNode> listProvince = new ArrayList<>();
	private List<AreaNode> listCity = new ArrayList<>();
	private List<AreaNode> listArea = new ArrayList<>();
	private List<AreaNode> listProject = new ArrayList<>();
	private List<AreaNode> listBuildingStage = new ArrayList<>();
	private List<AreaNode> listBuilding = new ArrayList<>();
	private List<AreaNode> listOwneShip = new ArrayList<>();

	/**
	 * initEvent must run after initView, because it registers listeners on the adapter created
	 * there; the fetch comes last because its callbacks use the adapter and the views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_building);
		ButterKnife.bind(this);
		initData();
		initView();
		initEvent();
		getBuildingCertificationList();
	}

	/**
	 * 获取页面传参数
	 * 选择小区维度
	 * 选择小区直接返回，选择组织架构需要选择公司
	 */
	private void initData() {
		// Without the extra the mode stays null, so row clicks take the building path rather than
		// the company path.
		getIntent = getIntent();
		//选择到栋或到组织
		if (getIntent.hasExtra("key_type_staff_choose_building")){
			chooseBuildingTypeStaff = getIntent.getStringExtra("key_type_staff_choose_building");
		}

		mBuildingCertificationElement = new BuildingCertificationElement();
		// The version is sent with each request; if the package lookup fails it stays null and the
		// request is still made.
		try {
			String pkName = this.getPackageName();
			version = this.getPackageManager().getPackageInfo(
					pkName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		ViewUtil.visiable(btnBack);
		// Placeholder title, replaced by the first city's name once grouping finishes, or by a
		// no-city message.
		tvTitle.setText("深圳市");
		btnMore.setText("选择");
		// Confirm starts disabled and is enabled only by the adapter's add/delete callback while a
		// selection exists.
		btnConfirm.setEnabled(false);
		RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(manager);
		mAdapter = new ChooseBuildingRecyclerViewAdapter2();
		mRecyclerView.setAdapter(mAdapter);
		ViewUtil.visiable(btnMore);
	}

	/**
	 * 返回
	 */
	@OnClick(R.id.btn_back_personal_activity_home1)
	public void back() {
		finish();
	}

	/**
	 * 选择城市
	 */
	@OnClick(R.id.btn_dropdown_activity_home1)
	public void choseCity() {
		// Fast double taps are dropped, and the picker opens only after grouping has produced at
		// least one city. The city list travels as the children of a throwaway AreaNode, and the
		// pick comes back in onActivityResult under "result_select_city".
		if (!Utils.isFastDoubleClick()) {
			if (listCity != null && !listCity.isEmpty()){
				Intent chooseCityIntent = new Intent(this,ChooseCtiyActivity2.class);
				AreaNode cityListNode = new AreaNode();
				cityListNode.setChildren(listCity);
				chooseCityIntent.putExtra("key_list_choose_city",cityListNode);
				chooseCityIntent.putExtra("key_current_choose_city",cuttentCity);
				startActivityForResult(chooseCityIntent, 1);
			}
		}
	}

	@OnClick(R.id.btn_save_activity_home1)
	public void saveSelectedList(){
		// An empty selection does nothing; otherwise the selected nodes are expanded to their
		// children on a background task and returned.
		if (!mAdapter.getSelectedNodeList().isEmpty()) {
			new CaculateSelectAreaNumTask().execute(mAdapter.getSelectedNodeList());
		}
	}

	@OnClick(R.id.btn_load_error)
	public void reload() {
		// A reload while a request is already in flight is ignored, which prevents parallel loads
		// and a double grouping pass.
		if (!mLoadStateView.isLoading()) {
			getBuildingCertificationList();
		}
	}

	/**
	 * 批量选择,组织架构
	 */
	@OnClick(R.id.btn_more_activity_home1)
	public void changeChoiceType() {
		// Swaps the select button for confirm and puts the adapter into multiple-choice mode,
		// which changes what a row click does in initEvent.
		ViewUtil.gone(btnMore);
		ViewUtil.visiable(btnConfirm);
		mAdapter.setMultipleChoice(true);
	}

	private void initEvent() {
		// The clicked node is read from the view's tag. In multiple-choice mode a click returns
		// that node's info at once with result code 10. In single mode it opens either the company
		// picker (mode "UIT002") or the building detail screen, building the node's children first
		// when it has none.
		mAdapter.setLookBuildingOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!Utils.isFastDoubleClick()) {
					if (mAdapter.isMultipleChoice()) {

						AreaNode selectNode = (AreaNode) v.getTag();
						Intent data = new Intent();
						// A missing tag sends a null AREAINFO rather than failing.
						data.putExtra("AREAINFO", selectNode != null ? selectNode.getInfo() : null);
						setResult(10,data);
						finish();
					} else {
						/**
						 * 小区层级到栋层级
						 */
						if (!isSetChildren) {
							AreaNode clickNode = (AreaNode) v.getTag();
							if ("UIT002".equals(chooseBuildingTypeStaff)) {
								/**组织架构，需要选到公司*/
								Intent intent = new Intent(ChooseBuildingActivity2.this, ChooseCompanyActivity.class);
								intent.putExtra("CODE", chooseBuildingTypeStaff);
								intent.putExtra("key_parent_choose_company", clickNode);
								startActivityForResult(intent, 2);
							} else {
								// Children are built from the raw records only when the node has
								// none yet, and CheckChildTask then opens the detail screen
								// itself. Project rows from GetBuildingByCityTask already have at
								// least one child, so they go straight to the detail screen.
								if (clickNode.getChildren().isEmpty()) {
									new CheckChildTask().execute(clickNode);
								} else {
									Intent selectBuildingIntent = new Intent(ChooseBuildingActivity2.this, ChooseBuildingDetailActivity2.class);
									selectBuildingIntent.putExtra("key_parent_choose_building", clickNode);
									selectBuildingIntent.putExtra("key_type_staff_choose_building", chooseBuildingTypeStaff);
									startActivityForResult(selectBuildingIntent, 0);
								}
							}
						}
					}
				}
			}
		});

		// Keeps confirm enabled only while the adapter reports a non-empty selection.
		mAdapter.setAddOrDeleteCallBackListener(new ChooseBuildingDetailRecyclerViewAdapter.AddOrDeleteCallBackListener() {
			@Override
			public void refreshConfimButton(boolean isempty) {
				if (isempty) {
					btnConfirm.setEnabled(false);
				} else {
					btnConfirm.setEnabled(true);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results that carry data are handled, so a child screen that returns no intent
		// leaves this screen open. The extras are tested before the request code, so the first
		// matching key decides the result code that is passed on.
		if (data != null) {
			if (data.hasExtra("PROPERTY")) {
				// PROPERTY and ENTERPRISE results both go back with result code 1.
				setResult(1, data);
				finish();
			} else if (data.hasExtra("result_select_city")) {
				AreaNode selectNode = (AreaNode) data.getSerializableExtra("result_select_city");
				// Choosing the city already shown does nothing; a different city is rebuilt from
				// the tree, with the loading view shown meanwhile.
				if (!selectNode.getInfo().getId().equals(cuttentCity.getInfo().getId())){
					cuttentCity = selectNode;
					ViewUtil.visiable(mLoadStateView);
					ViewUtil.gone(mUiContainer);
					tvTitle.setText(cuttentCity.getInfo().getBuildName());
					new GetBuildingByCityTask().execute(cuttentCity);
				}
			} else if (data.hasExtra("result_selected_building")) {
				/**选择小区*/
				setResult(3, data);
				// A building selection made in the detail screen is forwarded with result code 3,
				// the same key and code that batch selection uses.
				finish();
			} else if (data.hasExtra("ENTERPRISE")) {
				//默认选择了企业传递到上一页面
				setResult(1, data);
				finish();

			} else if (requestCode == 0 && resultCode == 10) {
				//小区选择，未批量操作直接返回
				setResult(10, data);
				// A plain result 10 from the detail screen (request 0) is a direct single pick and
				// is forwarded unchanged.
				finish();
			}
		}

	}


	//region row data

	private void getBuildingCertificationList() {
		mLoadStateView.loading();
		// Token and version are refreshed on the shared element each time, so a reload sends the
		// token cached at that moment.
		mBuildingCertificationElement.setFixedParams(CacheUtils.getToken());
		mBuildingCertificationElement.setVersion(version);

		// The request goes on the app-wide Volley queue. Volley delivers callbacks on the main
		// thread, so grouping is moved to List2TreeTask.
		MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mBuildingCertificationElement,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						try {
							Gson gson = new Gson();
							// The body is parsed as a JSON array of AreaInfo; a parse failure, or
							// a failure to start the grouping task, shows the failed state. An
							// empty array leaves every level list empty, which List2TreeTask
							// reports as no city.
							areaInfoList = gson.fromJson(s, new TypeToken<List<RetArea.AreaInfo>>() {
							}.getType());
							new List2TreeTask().execute(areaInfoList);
						} catch (Exception e) {
							e.printStackTrace();
							mLoadStateView.loadDataFail();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				VolleyErrorHelper.handleError(volleyError, ChooseBuildingActivity2.this);
				// Errors are reported through the shared helper and switch to the failed state,
				// from which reload() can retry.
				mLoadStateView.loadDataFail();
			}
		}));

	}

	/**
	 * Wraps each record whose type is OBT001 to OBT008 in a new node, sets its level to the code's
	 * number (OBT003 gives 3, a city) and appends it to the matching list. Records with any other
	 * type are dropped. No links are made here, and because lists are only appended to, callers
	 * clear them first.
	 */
	private void traversalAndGroupList(List<RetArea.AreaInfo> sourceList) {
		if (sourceList == null || sourceList.isEmpty()) return;
		for (int i = 0, size = sourceList.size(); i < size; i++) {
			RetArea.AreaInfo info = sourceList.get(i);
			if ("OBT001".equals(info.getType())) {
				info.setLevel(1);
				AreaNode areaNode = new AreaNode();
				areaNode.setInfo(info);
				listCountry.add(areaNode);
				LogUtils.i("ChooseBuildingActivity", "增加国家:" + info.getBuildName());
			} else if ("OBT002".equals(info.getType())) {
				info.setLevel(2);
				AreaNode areaNode = new AreaNode();
				areaNode.setInfo(info);
				listProvince.add(areaNode);
				LogUtils.i("ChooseBuildingActivity", "增加省份:" + info.getBuildName());
			} else if ("OBT003".equals(info.getType())) {
				info.setLevel(3);
				AreaNode areaNode = new AreaNode();
				areaNode.setInfo(info);
				listCity.add(areaNode);
				LogUtils.i("ChooseBuildingActivity", "增加城市:" + info.getBuildName());
			} else if ("OBT004".equals(info.getType())) {
				info.setLevel(4);
				AreaNode areaNode = new AreaNode();
				areaNode.setInfo(info);
				listArea.add(areaNode);
				LogUtils.i("ChooseBuildingActivity", "增加区:" + info.getBuildName());
			} else if ("OBT005".equals(info.getType())) {
				info.setLevel(5);
				AreaNode areaNode = new AreaNode();
				areaNode.setInfo(info);
				listProject.add(areaNode);
				LogUtils.i("ChooseBuildingActivity", "增加项目:" + info.getBuildName());
			} else if ("OBT006".equals(info.getType())) {
				info.setLevel(6);
				AreaNode areaNode = new AreaNode();
				areaNode.setInfo(info);
				listBuildingStage.add(areaNode);
				LogUtils.i("ChooseBuildingActivity", "增加分期:" + info.getBuildName());
			} else if ("OBT007".equals(info.getType())) {
				info.setLevel(7);
				AreaNode areaNode = new AreaNode();
				areaNode.setInfo(info);
				listBuilding.add(areaNode);
				LogUtils.i("ChooseBuildingActivity", "增加建造物:" + info.getBuildName());
			} else if ("OBT008".equals(info.getType())) {
				info.setLevel(8);
				AreaNode areaNode = new AreaNode();
				areaNode.setInfo(info);
				listOwneShip.add(areaNode);
				LogUtils.i("ChooseBuildingActivity", "增加业权单位:" + info.getBuildName());
			}
		}


	}

	/**
	 * Links each child whose pid equals a parent's id to that parent in both directions. Every
	 * parent is compared with every child, so the cost is parents × children. A child that matches
	 * several parents is added to each and keeps the last one as its parent. If either list is
	 * empty, nothing is linked.
	 */
	private void traversalAndsetChilren(List<AreaNode> parents, List<AreaNode> children) {
		if (parents == null || parents.isEmpty()) return;
		if (children == null || children.isEmpty()) return;

		for (int i = 0, size = parents.size(); i < size; i++) {
			AreaNode parentNode = parents.get(i);
			for (int j = 0, childSize = children.size(); j < childSize; j++) {
				AreaNode childNode = children.get(j);
				if (childNode.getInfo().getPid().equals(parentNode.getInfo().getId())) {
					childNode.setParent(parentNode);
					parentNode.addChildNode(childNode);
					LogUtils.d(TAG, "parent:" + parentNode.getInfo().getBuildName() + "child:" + childNode.getInfo().getBuildName());
				}

			}
		}
	}

	/***
	 * 添加直辖市
	 */
	private void addMunicipality() {
		// Districts were first linked only to cities, so setAllAreaParent also links them to
		// provinces. Any district parent that is not already a city is added once to listCity, at
		// the end, so it can be chosen like a city. Example: two districts whose pid is province
		// X's id add X once.
		setAllAreaParent();
		List<AreaNode> tempList = new ArrayList<>();
		for (int i = 0, areaSize = listArea.size(); i < areaSize; i++) {
			AreaNode areaNode = listArea.get(i);
			if (areaNode.getParent() != null && !listCity.contains(areaNode.getParent()) && !tempList.contains(areaNode.getParent())) {
				tempList.add(areaNode.getParent());
				LogUtils.i(TAG, "添加城市:" + areaNode.getParent().getInfo().getBuildName());
			}
		}

		listCity.addAll(tempList);
	}

	private void setAllAreaParent() {
		// Matches each district against provinces and cities by pid. The contains check stops
		// districts already attached to a city by traversalAndsetChilren from being added twice;
		// in that case setParent just sets the same parent again.
		List<AreaNode> allNode = new ArrayList<>();
		allNode.addAll(listProvince);
		allNode.addAll(listCity);
		for (int i = 0, areaSize = listArea.size(); i < areaSize; i++) {
			AreaNode areaNode = listArea.get(i);
			for (int j = 0, parentSize = allNode.size(); j < parentSize; j++) {
				AreaNode parentNode = allNode.get(j);
				LogUtils.i(TAG, "parentNode.getInfo().getBuildName():" + parentNode.getInfo().getBuildName() + ",areaNode.getInfo().getBuildName()"
						+ areaNode.getInfo().getBuildName());
				if (areaNode.getInfo().getPid().equals(parentNode.getInfo().getId())) {
					areaNode.setParent(parentNode);
					if (!parentNode.getChildren().contains(areaNode)) {
						parentNode.addChildNode(areaNode);
					}
				}
			}


		}
	}

	/**
	 * 取出没有父节点的顶层节点
	 */
	private List<AreaNode> getProviceList(List<RetArea.AreaInfo> areaInfos) {
		// Top-level records are those with an empty or null pid; each gets level 1 and a new node.
		// Returns null, not an empty list, for null or empty input.
		LogUtils.i(TAG, "----------------level: 1 ----------------------");
		List<AreaNode> list = null;
		if (areaInfos != null && !areaInfos.isEmpty()) {
			list = new ArrayList<>();
			for (int i = 0; i < areaInfos.size(); i++) {
				RetArea.AreaInfo info = areaInfos.get(i);
				if (TextUtils.isEmpty(info.getPid())) {
					info.setLevel(1);
					AreaNode areaNode = new AreaNode();
					areaNode.setInfo(info);
					list.add(areaNode);
					LogUtils.d(TAG, "parent:" + info.getBuildName() + "child:" + info.getBuildName());
				}
			}
		}
		return list;
	}

	/**
	 * Builds new nodes for records whose pid equals the parent's id and attaches them to the
	 * parent, returning null when the source is empty or the parent is null. Unlike
	 * traversalAndsetChilren, no parent link is set, and each call adds another set of children.
	 */
	private List<AreaNode> getCityChildList(AreaNode parentNode, List<RetArea.AreaInfo> sourceList) {
		List<AreaNode> children = null;
		if (sourceList != null && !sourceList.isEmpty() && parentNode != null) {
			children = new ArrayList<>();
			for (int j = 0, size = sourceList.size(); j < size; j++) {
				RetArea.AreaInfo child = sourceList.get(j);
				if (child.getPid().equals(parentNode.getInfo().getId())) {
					AreaNode childNode = new AreaNode();
					childNode.setInfo(child);
					parentNode.addChildNode(childNode);
					children.add(childNode);
					LogUtils.d(TAG, "parent:" + parentNode.getInfo().getBuildName() + "child:" + child.getBuildName() + ",setLevel:" + child.getLevel());
				}
			}
		}
		return children;
	}

	/**
	 * Same matching as getCityChildList; CheckChildTask uses it to give a clicked node children
	 * from the raw records. The click handler runs that task only for nodes without children, so a
	 * node is filled again only if nothing matched the first time.
	 */
	private List<AreaNode> getChildList(AreaNode parentNode, List<RetArea.AreaInfo> sourceList) {
		List<AreaNode> children = null;
		if (sourceList != null && !sourceList.isEmpty() && parentNode != null) {
			children = new ArrayList<>();
			for (int j = 0, size = sourceList.size(); j < size; j++) {
				RetArea.AreaInfo child = sourceList.get(j);
				if (child.getPid().equals(parentNode.getInfo().getId())) {
					AreaNode childNode = new AreaNode();
					childNode.setInfo(child);
					parentNode.addChildNode(childNode);
					children.add(childNode);
					LogUtils.d(TAG, "parent:" + parentNode.getInfo().getBuildName() + "child:" + child.getBuildName() + ",Level:" + parentNode.getInfo().getLevel());
				}
			}
		}
		return children;
	}

	//取到子list
	private List<AreaNode> getChildList(List<AreaNode> parents, List<RetArea.AreaInfo> sourceList) {
		// Applies the same matching to every parent and returns all new children flattened in
		// parent order; returns null if either list is empty.
		List<AreaNode> children = null;
		if (sourceList != null && !sourceList.isEmpty() && parents != null && !parents.isEmpty()) {
			children = new ArrayList<>();
			for (int i = 0, parentSize = parents.size(); i < parentSize; i++) {
				AreaNode parentNode = parents.get(i);

				for (int j = 0, size = sourceList.size(); j < size; j++) {
					RetArea.AreaInfo child = sourceList.get(j);
					if (child.getPid().equals(parentNode.getInfo().getId())) {
						AreaNode childNode = new AreaNode();
						childNode.setInfo(child);
						parentNode.addChildNode(childNode);
						children.add(childNode);
						LogUtils.i(TAG, "----------------level:" + child.getLevel() + "----------------------");
						LogUtils.d(TAG, "parent:" + parentNode.getInfo().getBuildName() + "child:" + child.getBuildName());
					}
				}
			}
		}
		return children;
	}

	/**
	 * Attaches existing nodes instead of creating new ones, without setting their parent and
	 * without clearing the parent's earlier children.
	 */
	private List<AreaNode> getChildNodeList(AreaNode parentNode, List<AreaNode> sourceList) {
		List<AreaNode> children = null;
		if (sourceList != null && !sourceList.isEmpty() && parentNode != null) {
			children = new ArrayList<>();
			for (int j = 0, size = sourceList.size(); j < size; j++) {
				AreaNode child = sourceList.get(j);
				if (child.getInfo().getPid().equals(parentNode.getInfo().getId())) {
					parentNode.addChildNode(child);
					children.add(child);
					LogUtils.d(TAG, "parent:" + parentNode.getInfo().getBuildName() + "child:" +
							child.getInfo().getBuildName() + ",parent,Level:" + parentNode.getInfo().getLevel());
				}
			}
		}
		return children;
	}

	/**
	 * Rebuilds each parent's children from existing nodes; clearing first means that rebuilding
	 * the same city again, for example after switching away and back, does not duplicate children.
	 * Returns the matched nodes in parent order, an empty list when nothing matches, or null when
	 * either input is empty, in which case no parent is cleared.
	 */
	private List<AreaNode> getChildNodeList(List<AreaNode> parents, List<AreaNode> sourceList) {
		List<AreaNode> children = null;
		if (sourceList != null && !sourceList.isEmpty() && parents != null && !parents.isEmpty()) {
			children = new ArrayList<>();
			for (int i = 0, parentSize = parents.size(); i < parentSize; i++) {
				AreaNode parentNode = parents.get(i);
				parentNode.getChildren().clear();
				for (int j = 0, size = sourceList.size(); j < size; j++) {
					AreaNode child = sourceList.get(j);
					LogUtils.i(TAG, "----------------level:" + child.getInfo().getLevel() + "----------------------");
					if (child.getInfo().getPid().equals(parentNode.getInfo().getId())) {
						parentNode.addChildNode(child);
						children.add(child);
						LogUtils.i(TAG, "parent:" + parentNode.getInfo().getBuildName());
						LogUtils.d(TAG, "增加+++++child:" + child.getInfo().getBuildName());
					} else {
						LogUtils.i(TAG, "parent:" + parentNode.getInfo().getBuildName());
						LogUtils.d(TAG, "跳过----child:" + child.getInfo().getBuildName());
					}
				}
			}
		}
		return children;
	}

	/***
	 * 组合项目栋,将项目，项目的子级list合并为完整的list
	 * 子级list可能为空
	 * */
	private List<AreaNode> combineBuildings(List<AreaNode> parents, List<AreaNode> childrenList) {
		// Produces the row order the adapter shows: each parent, followed by the entries of
		// childrenList whose pid is that parent's id. Example: P1 with S1 and S2, and P2 with only
		// its copy, gives [P1, S1, S2, P2, copy]. Each parent scans the whole childrenList.
		List<AreaNode> areaNodeList = null;
		if (parents != null && !parents.isEmpty()) {
			areaNodeList = new ArrayList<>();
			for (int i = 0, parentSize = parents.size(); i < parentSize; i++) {
				AreaNode parent = parents.get(i);
				areaNodeList.add(parent);
				LogUtils.d(TAG, "增加parent:" + parent.getInfo().getBuildName());
				// A parent with no children gets a synthetic entry one level deeper that carries
				// its id, code and name. Its pid is the parent's own pid, and it is added to the
				// rows only, not attached to the parent.
				if (parent.getChildren().isEmpty()) {
					AreaNode childNode = new AreaNode();
					RetArea.AreaInfo childAreaInfo = new RetArea.AreaInfo();
					//parent层级+1
					childAreaInfo.setLevel(parent.getInfo().getLevel() + 1);
					childAreaInfo.setId(parent.getInfo().getId());
					childAreaInfo.setBuildCode(parent.getInfo().getBuildCode());
					childAreaInfo.setBuildName(parent.getInfo().getBuildName());
					childAreaInfo.setPid(parent.getInfo().getPid());
					childNode.setInfo(childAreaInfo);
					areaNodeList.add(childNode);
					LogUtils.d(TAG, "children.isempty(),手动增加child:" + parent.getInfo().getBuildName());
				}

				if (childrenList != null && !childrenList.isEmpty()) {
					for (int j = 0, childrenSize = childrenList.size(); j < childrenSize; j++) {
						AreaNode child = childrenList.get(j);
						if (child.getInfo().getPid().equals(parent.getInfo().getId())) {
							areaNodeList.add(child);
							LogUtils.d(TAG, "数据组装,增加++++child:" + child.getInfo().getBuildName() + ",parent:" + parent.getInfo().getBuildName());
						} else {
							LogUtils.d(TAG, "数据组装,跳过----child:" + child.getInfo().getBuildName() + ",parent:" + parent.getInfo().getBuildName());
						}
					}
				}

			}
		}
		return areaNodeList;
	}


	//endregion


	private class GetBuildingByCityTask extends AsyncTask<AreaNode, Void, List<AreaNode>> {
		/**
		 * Turns a city node into display rows on a background thread. It takes the city's
		 * districts, then relinks projects, phases and buildings from the shared level lists.
		 * Returns null when the city has no districts or none of its districts has projects; that
		 * case shows the empty-building state.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			ViewUtil.gone(mUiContainer);
			ViewUtil.visiable(mLoadStateView);
			mLoadStateView.loading();
		}

		@Override
		protected List<AreaNode> doInBackground(AreaNode... params) {
			AreaNode cityNode = params[0];
			//获取区
			List<AreaNode> targetlistArea = cityNode.getChildren();
			//获取项目list
			List<AreaNode> targetlistProject = getChildNodeList(targetlistArea, listProject);
			if (targetlistProject == null) {
				return null;
			}
			//获取分期list
			getChildNodeList(targetlistProject, listBuildingStage);
			// A project with no phases gets a copy of itself as its only phase, with pid set to
			// the project's id so that combineBuildings lists it under the project. Because the
			// copy shares the project's id, buildings whose pid is the project's id attach to it
			// in the next step. Example: project p1 with no phases and a building with pid p1
			// gives the copy p1 that building as its child.
			List<AreaNode> targetlistBuildingStage = new ArrayList<>();
			//没有分期的项目，拷贝自己作为其分期子级
			for (int i = 0, projectSize = targetlistProject.size(); i < projectSize; i++) {
				AreaNode parentNode = targetlistProject.get(i);
				if (parentNode.getChildren().isEmpty()) {
					AreaNode childNode = new AreaNode();
					RetArea.AreaInfo childAreaInfo = new RetArea.AreaInfo();
					childAreaInfo.setLevel(parentNode.getInfo().getLevel() + 1);
					childAreaInfo.setId(parentNode.getInfo().getId());
					childAreaInfo.setBuildCode(parentNode.getInfo().getBuildCode());
					childAreaInfo.setBuildName(parentNode.getInfo().getBuildName());
					childAreaInfo.setPid(parentNode.getInfo().getId());
					childNode.setInfo(childAreaInfo);
					targetlistBuildingStage.add(childNode);
					parentNode.addChildNode(childNode);
					LogUtils.i(TAG, "拷贝自己:" + childNode.getInfo().getBuildName());
				} else {
					targetlistBuildingStage.addAll(parentNode.getChildren());
				}
			}
			//获取到栋list
			getChildNodeList(targetlistBuildingStage, listBuilding);
			//组合合并为同一list
			List<AreaNode> showList = combineBuildings(targetlistProject, targetlistBuildingStage);

			return showList;
		}

		@Override
		protected void onPostExecute(List<AreaNode> list) {
			super.onPostExecute(list);
			// The container stays hidden from onPreExecute, so the previous city's rows are not
			// shown when the new list is null or empty.
			if (list == null || list.isEmpty()) {
				mLoadStateView.loadEmptyBuilding();
			} else {
				mAdapter.setList(list);
				if ("UIT003".equals(chooseBuildingTypeStaff)) {
				}
				ViewUtil.gone(mLoadStateView);
				ViewUtil.visiable(mUiContainer);
			}
		}
	}

	//auto select all children.
	private class CaculateSelectAreaNumTask extends AsyncTask<List<AreaNode>,Void,List<AreaNode>>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Confirm stops taking clicks, so a second tap cannot start another task; the activity
			// finishes afterwards, so it is not turned back on.
			btnConfirm.setClickable(false);
		}

		@Override
		protected List<AreaNode> doInBackground(List<AreaNode>... params) {
			// Returns the direct children of every selected node in selection order, leaving out
			// the selected nodes themselves and any deeper levels. Example: A with [a1, a2] and B
			// with [b1] gives [a1, a2, b1].
			List<AreaNode> list = params[0];

			List<AreaNode> selectList = new ArrayList<>();
			for (int i = 0, parentSize = list.size(); i < parentSize; i++){
				AreaNode parentNode = list.get(i);
				selectList.addAll(parentNode.getChildren());
			}
			return selectList;
		}

		@Override
		protected void onPostExecute(List<AreaNode> list) {
			super.onPostExecute(list);
			// The flattened list travels as the children of a new AreaNode under the same key and
			// result code 3 used for a selection forwarded from the detail screen.
			Intent resultIntent = new Intent();
			AreaNode selectedNode = new AreaNode();
			selectedNode.setChildren(list);
			resultIntent.putExtra("result_selected_building",selectedNode);
			setResult(3,resultIntent);
			finish();
		}
	}


	/**
	 * 检查子节点，并打开栋选择页
	 */
	private class CheckChildTask extends AsyncTask<AreaNode, Void, AreaNode> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The guard is set before any work starts and cleared just before the detail screen
			// opens.
			isSetChildren = true;
			LogUtils.i(TAG, "CheckChildTask.excute");
		}

		@Override
		protected AreaNode doInBackground(AreaNode... params) {
			AreaNode clickNode = params[0];
			// Children come from areaInfoList as new nodes attached to the clicked node. If no
			// record matches, the detail screen still opens with a childless node.
			getChildList(clickNode, areaInfoList);
			return clickNode;
		}

		@Override
		protected void onPostExecute(AreaNode clickNode) {
			super.onPostExecute(clickNode);
			isSetChildren = false;
			Intent selectBuildingIntent = new Intent(ChooseBuildingActivity2.this, ChooseBuildingDetailActivity2.class);
			selectBuildingIntent.putExtra("key_parent_choose_building", clickNode);
			selectBuildingIntent.putExtra("key_type_staff_choose_building", chooseBuildingTypeStaff);
			startActivityForResult(selectBuildingIntent, 0);
		}
	}

	/**
	 * 获取数据将数据分类
	 */
	private class List2TreeTask extends AsyncTask<List<RetArea.AreaInfo>, Void, AreaNode> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected AreaNode doInBackground(List<RetArea.AreaInfo>... params) {
			List<RetArea.AreaInfo> areaInfos = params[0];
			//将list到数据分组
			listCountry.clear();
			listProvince.clear();
			listCity.clear();
			listArea.clear();
			listProject.clear();
			listBuildingStage.clear();
			listBuilding.clear();
			listOwneShip.clear();

			traversalAndGroupList(areaInfos);
			//分层设置父子节点

			traversalAndsetChilren(listCountry, listProvince);
			traversalAndsetChilren(listProvince, listCity);
			traversalAndsetChilren(listCity, listArea);
			traversalAndsetChilren(listArea, listProject);
			traversalAndsetChilren(listProject, listBuildingStage);
			traversalAndsetChilren(listBuildingStage, listBuilding);
			traversalAndsetChilren(listBuilding, listOwneShip);
			addMunicipality();
			// The first city is returned. A real city comes before any added province, because
			// those are appended; null means there is no city at all.
			return listCity == null || listCity.isEmpty() ? null : listCity.get(0);

		}

		@Override
		protected void onPostExecute(AreaNode node) {
			super.onPostExecute(node);
			// With no city, the picker button is hidden, the failed state is shown and a toast
			// reports that the area list could not be loaded.
			if (node == null) {
				ViewUtil.gone(btnDropDown);
				mLoadStateView.loadDataFail();
				tvTitle.setText("没有可用的城市");
				ToastUtil.shwoBottomToast(ChooseBuildingActivity2.this, "获取认证区域列表失败");
			} else {
				// The city picker is offered only when there is more than one city to switch
				// between.
				if (listCity.size()>1){
					ViewUtil.visiable(btnDropDown);
				}else {
					ViewUtil.gone(btnDropDown);
				}
				cuttentCity = node;
				tvTitle.setText(cuttentCity.getInfo().getBuildName());
				new GetBuildingByCityTask().execute(node);
			}
		}
	}

}
