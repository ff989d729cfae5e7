/*
 * Builds the home screen's tab pager from the cached function-navigation list and maps each module
 * to a fragment, a title and an icon. getCount calls getList, which adds any missing M02/M04/M05
 * entries and strips duplicate and code-less entries. It stores the result in mList, which
 * getItem, getPageTitle and getIconResId index into, so getCount must run before them. setUpdate
 * marks the positions whose fragments instantiateItem later swaps for fresh ones in a fragment
 * transaction. getItemPosition makes the pager re-instantiate every page except home and employee
 * service.
 */
package com.evritor.community.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetFunctionModuleNavigate.FunctionModuleInfo;
import com.evritor.community.home.CommonServiceFragment;
import com.evritor.community.home.HomeFragmentNative;
import com.evritor.community.home.PassCodeFragment;
import com.evritor.community.models.FunctionCacheUtil;
import com.evritor.community.models.FunctionModel;
import com.evritor.community.supero.CircleFragment;
import com.evritor.community.supero.MineFragment;
import com.evritor.community.supero.PersonalServiceFragment;
import com.evritor.community.supero.SpaceFragment;
import com.evritor.community.utils.JumpUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.views.viewpagerindicator.IconPagerAdapter;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

	private static final String TAG = "HomeFragmentPagerAdapter";
	/**
	 * Icon order matches the branch order in getIconResId; index 5 is also the fallback for
	 * modules no branch matches.
	 */
	private static final int[] ICONS = new int[] { R.drawable.selector_tab_home_fragment, R.drawable.selector_tab_person_service_fragment,
			R.drawable.selector_tab_code_fragment, R.drawable.selector_tab_company_service_fragment, R.drawable.selector_tab_personal_fragment,
			R.drawable.selector_tab_space_fragment };
	/**
	 * Recomputed on every getCount call, so it reflects the list as of the last count.
	 */
	private boolean isHaveNoEnterprise = false;

	private String[] mTables;
	private List<FunctionModuleInfo> mList;
	/**
	 * Holds the last pass-code fragment made by getItem and is returned by getPassCodeFragment; it
	 * stays null until that tab is created.
	 */
	private Fragment mFragment;
	private FragmentManager fm;

	/**
	 * One rebuild flag per tab position, sized by setUpdate; while null, getUpdateFlag reports
	 * false for every position.
	 */
	private boolean[] mUpdate;

	/**
	 * Constructor of <code>HomeFragmentPagerAdapter</code>.
	 * 
	 * @param fm
	 */
	public HomeFragmentPagerAdapter(FragmentManager fm, String[] tables) {
		super(fm);
		mTables = tables;
		this.fm = fm;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;

		// Relies on mList having been filled by getCount. The loop keeps the last
		// enterprise-service module, which the employee-service, circle and space fragments
		// receive instead of their own module.
		FunctionModuleInfo tableInfo = mList.get(position);
		FunctionModuleInfo enterpriseTableInfo = null;

		for (int i = 0; i < mList.size(); i++) {
			if (JumpUtils.isEnterpriceService(mList.get(i))) {
				enterpriseTableInfo = mList.get(i);
			}
		}

		// A null entry, or a module matching no branch, leaves the fragment null.
		if (tableInfo != null) {
			if (JumpUtils.isHome(tableInfo)) {
				fragment = HomeFragmentNative.newInstance();
			} else if (JumpUtils.isEmployeeService(tableInfo)) {
				fragment = PersonalServiceFragment.newInstance();

				((PersonalServiceFragment) fragment).setFunctionModule(enterpriseTableInfo);
			} else if (JumpUtils.isPassCode(tableInfo)) {
				fragment = PassCodeFragment.newInstance(tableInfo.getName());
				((PassCodeFragment) fragment).setFunctionModule(tableInfo);
				mFragment = fragment;
				FunctionCacheUtil.setIsHumor(false);

			} else if (JumpUtils.isEnterpriceService(tableInfo)) {
				fragment = CommonServiceFragment.newInstance("");
				((CommonServiceFragment) fragment).setFunctionModule(tableInfo);
			} else if (JumpUtils.isPersonal(tableInfo)) {
				fragment = MineFragment.newInstance("");
				((MineFragment) fragment).setFunctionModule(tableInfo);
			} else if (JumpUtils.isHumor(tableInfo)) {
				fragment = CircleFragment.newInstance();
				((CircleFragment) fragment).setFunctionModule(enterpriseTableInfo);
			} else if (JumpUtils.isSpace(tableInfo)) {
				fragment = SpaceFragment.newInstance();
				((SpaceFragment) fragment).setFunctionModule(enterpriseTableInfo);
			}
		}

		return fragment;
	}

	/**
	 * 除首页和员工服务外的页面返回 POSITION_NONE，刷新时重新创建
	 * <p/>
	 * @see android.support.v4.app.FragmentPagerAdapter#getItemPosition(java.lang.Object)
	 */
	@Override
	public int getItemPosition(Object object) {
		// Only the home and employee-service fragments keep their place; every other fragment
		// returns POSITION_NONE, so the pager rebuilds it after a data-set change.
		int position = PagerAdapter.POSITION_UNCHANGED;

		LogUtils.e("FFF", "getItemPosition..." + object.toString());

		if (object instanceof HomeFragmentNative) {
			LogUtils.e("FFF", "is HomeFragment...");
		} else if (object instanceof PersonalServiceFragment) {
			LogUtils.e("FFF", "is PersonalServiceFragment...");
		} else {
			position = PagerAdapter.POSITION_NONE;
		}

		return position;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LogUtils.e("FFF", "instantiateItem..." + position + "," + getUpdateFlag(position));
		// The base class reuses a fragment already added under this position's tag. When the
		// position's flag is set, that fragment is removed and a fresh one from getItem is added
		// under the same tag, so later lookups find the replacement. The flag is then cleared, so
		// each setUpdate call causes at most one rebuild per position.
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		if (getUpdateFlag(position)) {
			String fragmentTag = fragment.getTag();
			FragmentTransaction ft = fm.beginTransaction();
			ft.remove(fragment);
			fragment = getItem(position);
			ft.add(container.getId(), fragment, fragmentTag);
			ft.attach(fragment);
			ft.commitAllowingStateLoss();

			setUpdateFlag(position, false);
		}
		return fragment;
	}

	public boolean isHaveNoEnterprise() {
		return isHaveNoEnterprise;
	}

	@Override
	public int getCount() {
		// The flag goes true when an entry has an empty id while the network is connected; an
		// empty id seen while offline sets it back to false.
		isHaveNoEnterprise = false;
		mList = getList();
		for (FunctionModuleInfo functionModuleInfo : mList) {
			if (TextUtils.isEmpty(functionModuleInfo.getId())) {
				if (Utils.isNetworkConnected(MyApplication.getInstance())) {
					isHaveNoEnterprise = true;
					LogUtils.i("HomeActivity", "没有有企业服务模块");
				} else {
					isHaveNoEnterprise = false;
				}
			}
		}

		return mList != null ? mList.size() : 0;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Returns an empty title for a null entry.
		FunctionModuleInfo tableInfo = mList.get(position);
		return tableInfo != null ? tableInfo.getName() : "";
	}

	@Override
	public int getIconResId(int position) {
		// No branch covers space modules, so they share ICONS[5] with unmatched modules.
		FunctionModuleInfo tableInfo = mList.get(position);

		if (tableInfo != null) {
			if (JumpUtils.isHome(tableInfo)) {
				return ICONS[0];
			} else if (JumpUtils.isEmployeeService(tableInfo)) {
				return ICONS[1];
			} else if (JumpUtils.isPassCode(tableInfo)) {
				return ICONS[2];
			} else if (JumpUtils.isEnterpriceService(tableInfo)) {
				return ICONS[3];
			} else if (JumpUtils.isPersonal(tableInfo)) {
				return ICONS[4];
			} else if (JumpUtils.isHumor(tableInfo)) {
				return ICONS[5];
			}
		}

		return ICONS[5];
	}

	@Override
	public String[] getIconPath(int index) {
		// Only index 2 yields image paths: the normal and selected images of the M06 module from
		// the cached navigation list, not from mList. Other indices, or a missing M06, return
		// null.
		if (index == 2) {
			FunctionModuleInfo info = getHumor();
			if (info != null) {
				return new String[] { info.getImg(), info.getSelectImg() };
			}
		}

		return null;
	}

	public Fragment getPassCodeFragment() {
		return mFragment;
	}

	public void setTables(String[] tables) {
		mTables = tables;
	}

	public void setUpdate(boolean update) {
		if (mList != null) {
			// Reallocates the flags to match the current mList size. Home and employee-service
			// tabs stay false; pass-code, enterprise, personal and humor tabs become true; any
			// other module keeps the array's default of false.
			mUpdate = new boolean[mList.size()];
			for (int i = 0; i < mList.size(); i++) {
				FunctionModuleInfo tableInfo = mList.get(i);
				if (tableInfo != null) {
					if (JumpUtils.isHome(tableInfo)) {
						setUpdateFlag(i, false);
					} else if (JumpUtils.isEmployeeService(tableInfo)) {
						setUpdateFlag(i, false);
					} else if (JumpUtils.isPassCode(tableInfo)) {
						setUpdateFlag(i, true);
					} else if (JumpUtils.isEnterpriceService(tableInfo)) {
						setUpdateFlag(i, true);
					} else if (JumpUtils.isPersonal(tableInfo)) {
						setUpdateFlag(i, true);
					} else if (JumpUtils.isHumor(tableInfo)) {
						setUpdateFlag(i, true);
					}
				}
			}
		}
	}

	private boolean getUpdateFlag(int index) {
		// Returns false when setUpdate has not run, or when the index lies beyond the array
		// because the list has grown since then.
		if (mUpdate != null && index < mUpdate.length) {
			return mUpdate[index];
		}

		return false;
	}

	private void setUpdateFlag(int index, boolean flag) {
		// Writes outside the array's current size are silently dropped.
		if (mUpdate != null && index < mUpdate.length) {
			mUpdate[index] = flag;
		}
	}

	private FunctionModuleInfo getHumor() {
		FunctionModuleInfo info = getFuncModule("M06");

		return info;
	}

	private FunctionModuleInfo getProperty() {
		FunctionModuleInfo info = getFuncModule("M04");

		return info;
	}

	private FunctionModuleInfo getPersonal() {
		FunctionModuleInfo info = getFuncModule("M05");

		return info;
	}

	/**
	 * Searches the cached navigation list, not mList, and returns the first entry whose code
	 * matches. Returns null for a null or empty code, or when nothing matches.
	 */
	private FunctionModuleInfo getFuncModule(String code) {
		FunctionModuleInfo info = null;

		if (code == null || code.equals("")) {
			return info;
		}

		List<FunctionModuleInfo> infoList = FunctionModel.getInstance().getFuncNav();
		if (infoList != null && infoList.size() > 0) {
			for (int i = 0; i < infoList.size(); i++) {
				info = infoList.get(i);
				if (info != null && code.equals(info.getCode())) {
					return info;
				}
			}
		}

		return null;
	}

	private FunctionModuleInfo getPersonService() {
		FunctionModuleInfo info = getFuncModule("M02");

		return info;
	}

	private FunctionModuleInfo getCompanyService() {
		FunctionModuleInfo info = getFuncModule("M04");

		return info;
	}

	public List<FunctionModuleInfo> getList() {
		// Any additions or removals below change the list returned by getFuncNav. When that list
		// is null, a new empty list is registered with the model first.
		List<FunctionModuleInfo> infoList = FunctionModel.getInstance().getFuncNav();

		// Flags 0, 1 and 2 mark M02, M04 and M05 as missing; an empty or null list marks all
		// three.
		boolean[] flags = new boolean[] { false, false, false };
		if (infoList == null) {
			infoList = new ArrayList<FunctionModuleInfo>();
			FunctionModel.getInstance().setFuncNav(infoList);
			flags[0] = true;
			flags[1] = true;
			flags[2] = true;
		} else if (infoList.size() == 0) {
			flags[0] = true;
			flags[1] = true;
			flags[2] = true;
		} else {
			FunctionModuleInfo info = FunctionModel.getFuncModule(infoList, "M02");
			if (info == null) {
				flags[0] = true;
			}

			info = FunctionModel.getFuncModule(infoList, "M04");
			if (info == null) {
				flags[1] = true;
			}

			info = FunctionModel.getFuncModule(infoList, "M05");
			if (info == null) {
				flags[2] = true;
			}
		}

		if (flags[0]) {
			FunctionModuleInfo info = new FunctionModuleInfo();
			info.setCode("M02");
			info.setName("个人");
			// M02 is inserted at 0, M04 at 1 and M05 is appended. For example, [M01, M06] becomes
			// [M02, M04, M01, M06, M05]. An empty list becomes [M02, M04, M05], and index 1 is
			// valid because M02 was inserted first.
			infoList.add(0, info);
		}

		if (flags[1]) {
			FunctionModuleInfo info = new FunctionModuleInfo();
			info.setCode("M04");
			info.setName("企业");
			infoList.add(1, info);
		}

		if (flags[2]) {
			FunctionModuleInfo info = new FunctionModuleInfo();
			info.setCode("M05");
			info.setName("我");
			infoList.add(info);
		}

		// 去掉重复tab
		List<String> names = new ArrayList<String>();
		FunctionModuleInfo info = null;
		// Keeps the first entry for each code and removes later ones, along with null or code-less
		// entries. The i-- re-checks the element that shifted into the removed slot. For example,
		// [M02, M04, M02] becomes [M02, M04].
		for (int i = 0; i < infoList.size(); i++) {
			info = infoList.get(i);
			if (info != null && !TextUtils.isEmpty(info.getCode())) {
				if (names.contains(info.getCode())) {
					infoList.remove(i);
					i--;
				} else {
					names.add(info.getCode());
				}
			} else {
				infoList.remove(i);
				i--;
			}
		}

		return infoList;
	}

}
