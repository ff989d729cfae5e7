/*
 * Feeds a tabbed ViewPager with at most three pages chosen by module code, where M02, M04 and M05
 * each map to a fragment, a title and a tab icon. The tab list is rebuilt from FunctionModel's
 * shared navigation list on every getCount call and stored in mList. getItem, getPageTitle and
 * getIconResId index that stored list, so getCount must have run first. createModuleData inserts
 * any of the three codes that are missing, and getList strips bad and duplicate entries from the
 * shared list itself. setUpdate marks positions whose fragment instantiateItem replaces with a
 * fresh one the next time that position is instantiated.
 */
package com.evritor.community.individuation.mct;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.home.HomeFragmentNative;
import com.evritor.community.models.FunctionModel;
import com.evritor.community.supero.PersonalServiceFragment;
import com.evritor.community.utils.JumpUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.views.viewpagerindicator.IconPagerAdapter;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapterMct extends FragmentPagerAdapter implements IconPagerAdapter {
    /**
     * Kept because instantiateItem runs its own transactions on the same manager the base adapter
     * uses.
     */
    private FragmentManager mFragmentManager;
    /**
     * Assigned only in getCount, so it holds the tab list from the most recent count.
     */
    private List<RetFunctionModuleNavigate.FunctionModuleInfo> mList;
    private static final String TAG = "HomePagerAdapterMct";
    /**
     * One flag per position, sized to mList when setUpdate runs; positions at or past its length
     * read as false.
     */
    private boolean[] mUpdate;
    private Fragment mFragment;

    public HomePagerAdapterMct(FragmentManager fm) {
        super(fm);
        this.mFragmentManager = fm;
    }

    /**
     * Codes other than M02, M04 and M05 yield null, which the pager cannot add; getList keeps
     * only those three as tabs.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        RetFunctionModuleNavigate.FunctionModuleInfo module = mList.get(position);
        if (module != null) {
            if ("M02".equals(module.getCode())) {
                fragment = MctServiceFragment.newInstance();

            } else if ("M04".equals(module.getCode())) {
                fragment = SuperServiceFragment.newInstance();

            } else if ("M05".equals(module.getCode())) {
                fragment = MctMineFragment.newInstance("");
                ((MctMineFragment) fragment).setFunctionModule(module);
            }
        }
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        LogUtils.e(TAG, "getItemPosition..." + object.toString());
        if (object instanceof HomeFragmentNative) {
            LogUtils.e(TAG, "is HomeFragment...");

        } else if (object instanceof PersonalServiceFragment) {
            LogUtils.e(TAG, "is PersonalServiceFragment...");

        } else {
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LogUtils.e(TAG, "instantiateItem..." + position + "," + getUpdateFlag(position));
        // The base adapter reuses a fragment already registered under this position's tag, or
        // calls getItem to make one.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // When flagged, the old fragment is removed and a new one from getItem is added under the
        // same tag in one transaction. Later tag lookups by the base adapter then find the new
        // fragment.
        if (getUpdateFlag(position)) {
            String tag = fragment.getTag();
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.remove(fragment);
            fragment = getItem(position);
            ft.add(container.getId(), fragment, tag);
            ft.attach(fragment);
            // Allowing state loss lets the swap commit even after the activity has saved its
            // state.
            ft.commitAllowingStateLoss();
            // Clearing the flag means each setUpdate causes at most one replacement per position.
            setUpdateFlag(position, false);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Calling getList here edits FunctionModel's shared list in place each time the pager asks
        // for the count.
        mList = getList();
        return mList != null ? mList.size() : 0;
    }

    /**
     * Titles follow the module code at each position; other codes use the module name.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // The fixed titles match the default names createModuleData gives the three codes; for
        // example, a module with code M04 is titled "超级客服" whatever its own name says.
        List<String> titles = new ArrayList<>();
        titles.add("MCT");
        titles.add("超级客服");
        titles.add("我");
        RetFunctionModuleNavigate.FunctionModuleInfo module = mList.get(position);
        if (module != null) {
            if ("M02".equals(module.getCode())) {
                return titles.get(0);
            } else if ("M04".equals(module.getCode())) {
                return titles.get(1);
            } else if ("M05".equals(module.getCode())) {
                return titles.get(2);
            }
            return !TextUtils.isEmpty(module.getName()) ? module.getName() : "";
        }
        return "";
    }

    @Override
    public int getIconResId(int index) {
        RetFunctionModuleNavigate.FunctionModuleInfo module = mList.get(index);
        if (module != null) {
            if ("M02".equals(module.getCode())) {
                return ICONS[0];

            } else if ("M04".equals(module.getCode())) {
                return ICONS[1];

            } else if ("M05".equals(module.getCode())) {
                return ICONS[2];

            }
        }
        // Any code other than the three, or a null entry, gets the first icon.
        return ICONS[0];
    }

    @Override
    public String[] getIconPath(int index) {
        // Only index 2 returns paths, and they come from the M06 module in the shared list, not
        // from the tab at that index. The result is the pair {img, selectImg}; every other index,
        // or a missing M06, returns null.
        switch (index) {
            case 2:
                com.evritor.community.data.RetFunctionModuleNavigate.FunctionModuleInfo module = getHumor();
                if (module != null) {
                    return new String[]{module.getImg(), module.getSelectImg()};
                }
                break;
        }
        return null;
    }

    public Fragment getPassCodeFragment() {
        return mFragment;
    }


    /**
     * Ordered to match the codes M02, M04 and M05, the same order used for titles.
     */
    private static final int[] ICONS = new int[]{
            R.drawable.selector_tab_mct_service_fragment,
            R.drawable.selector_tab_consumer_service_fragment,
            R.drawable.selector_tab_mine_fragment
    };

    /**
     * 设置刷新数据
     */
    public void setUpdate() {
        // Reads mList, so it only has an effect after getCount has run; with mList null the old
        // flags stay. The checks are tried in order and the first match wins: home and
        // employee-service pages stay as they are, while pass-code, enterprise, personal and humor
        // pages are marked for replacement. A module matching none keeps the array's default of
        // false.
        if (mList != null) {
            mUpdate = new boolean[mList.size()];
            for (int i = 0; i < mList.size(); i++) {
                RetFunctionModuleNavigate.FunctionModuleInfo module = mList.get(i);
                if (module != null) {
                    if (JumpUtils.isHome(module)) {
                        setUpdateFlag(i, false);
                    } else if (JumpUtils.isEmployeeService(module)) {
                        setUpdateFlag(i, false);
                    } else if (JumpUtils.isPassCode(module)) {
                        setUpdateFlag(i, true);
                    } else if (JumpUtils.isEnterpriceService(module)) {
                        setUpdateFlag(i, true);
                    } else if (JumpUtils.isPersonal(module)) {
                        setUpdateFlag(i, true);
                    } else if (JumpUtils.isHumor(module)) {
                        setUpdateFlag(i, true);
                    }
                }
            }


        }
    }

    private boolean getUpdateFlag(int position) {
        // The length check covers a tab list that grew after setUpdate sized the array; for
        // example, with 3 flags, position 3 reads false.
        return mUpdate != null && position < mUpdate.length && mUpdate[position];
    }

    private void setUpdateFlag(int position, boolean flag) {
        if (mUpdate != null && position < mUpdate.length) {
            mUpdate[position] = flag;
        }
    }

    private RetFunctionModuleNavigate.FunctionModuleInfo getHumor() {
        // Searches the whole shared navigation list, since M06 is never among the tabs.
        return getFuncModule("M06");
    }

    private RetFunctionModuleNavigate.FunctionModuleInfo getFuncModule(String code) {
        // Returns the first non-null entry whose code equals the given one, or null when the list
        // is null, empty or has no match.
        List<RetFunctionModuleNavigate.FunctionModuleInfo> list = FunctionModel.getInstance().getFuncNav();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    if (code.equals(list.get(i).getCode())) {
                        return list.get(i);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Drops null entries, entries with empty codes and later duplicates of a code, keeping the
     * first of each. The shared list from FunctionModel is edited in place. The tabs returned are
     * the M02, M04 and M05 entries of it, the codes that getItem has a page for.
     */
    public List<RetFunctionModuleNavigate.FunctionModuleInfo> getList() {
        List<RetFunctionModuleNavigate.FunctionModuleInfo> list = FunctionModel.getInstance().getFuncNav();
        // May replace a null list with a new one handed to FunctionModel.setFuncNav, and adds any
        // missing M02, M04 or M05.
        list = createModuleData(list);
        List<String> codes = new ArrayList<>();
        // Each removal is followed by i-- so the element that shifted into slot i is checked too.
        // For example, [M02, null, M04, M02] becomes [M02, M04]: the null at 1 is removed and 1 is
        // checked again, and then the second M02 is dropped as a duplicate.
        for (int i = 0; i < list.size(); i++) {
            RetFunctionModuleNavigate.FunctionModuleInfo module = list.get(i);
            if (module != null) {
                if (!TextUtils.isEmpty(module.getCode())) {
                    if (codes.contains(module.getCode())) {
                        list.remove(i);
                        i--;
                    } else {
                        codes.add(module.getCode());
                    }
                } else {
                    list.remove(i);
                    i--;
                }
            } else {
                list.remove(i);
                i--;
            }
        }
        // Tabs keep the cleaned list's order, and they never hold a null entry because those were
        // removed above.
        List<RetFunctionModuleNavigate.FunctionModuleInfo> tabs = new ArrayList<>();
        for (RetFunctionModuleNavigate.FunctionModuleInfo module : list) {
            if ("M02".equals(module.getCode()) || "M04".equals(module.getCode()) || "M05".equals(module.getCode())) {
                tabs.add(module);
            }
        }
        return tabs;
    }

    @NonNull
    private List<RetFunctionModuleNavigate.FunctionModuleInfo> createModuleData(List<RetFunctionModuleNavigate.FunctionModuleInfo> list) {
        // The three slots flag missing M02, M04 and M05 in that order; null and empty lists flag
        // all three.
        boolean[] flag = new boolean[]{false, false, false};
        if (list == null) {
            list = new ArrayList<>();
            FunctionModel.getInstance().setFuncNav(list);

            flag[0] = true;
            flag[1] = true;
            flag[2] = true;

        } else {
            if (list.size() == 0) {
                flag[0] = true;
                flag[1] = true;
                flag[2] = true;

            } else {
                RetFunctionModuleNavigate.FunctionModuleInfo module = FunctionModel.getFuncModule(list, "M02");
                flag[0] = module == null;

                module = FunctionModel.getFuncModule(list, "M04");
                flag[1] = module == null;

                module = FunctionModel.getFuncModule(list, "M05");
                flag[2] = module == null;
            }
        }

        // M02 goes to the front, M04 to index 1 and M05 to the end. For example, [M05, X] becomes
        // [M02, M05, X] and then [M02, M04, M05, X]. Index 1 always exists at that point, because
        // the list is either non-empty or just got M02.
        if (flag[0]) {
            RetFunctionModuleNavigate.FunctionModuleInfo module = new RetFunctionModuleNavigate.FunctionModuleInfo();
            module.setCode("M02");
            module.setName("MCT");
            list.add(0, module);
        }

        if (flag[1]) {
            RetFunctionModuleNavigate.FunctionModuleInfo module = new RetFunctionModuleNavigate.FunctionModuleInfo();
            module.setCode("M04");
            module.setName("超级客服");
            list.add(1, module);
        }

        if (flag[2]) {
            RetFunctionModuleNavigate.FunctionModuleInfo module = new RetFunctionModuleNavigate.FunctionModuleInfo();
            module.setCode("M05");
            module.setName("我");
            list.add(module);
        }
        return list;
    }

}
