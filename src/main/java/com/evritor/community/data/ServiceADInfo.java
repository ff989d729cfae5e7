/*
 * Models a service-page advert block and its news items, both ServiceItemBean subclasses. The
 * block holds a flag, a cover, a title, module and display fields, and a list of ServiceNewsInfo.
 * Each item carries its own title, cover, URL and module fields, plus a newsType string that the
 * is... methods test. Both classes override print to log a short summary through LogUtils.
 */
package com.evritor.community.data;

import com.evritor.community.supero.data.ServiceItemBean;
import com.evritor.community.utils.LogUtils;

import java.util.List;

/**
 * 服务页广告：isEmpty 1动态新闻 0/2静态图；newsType 0原生 1新闻 2抢购 3团购 4摇一摇 5抽奖 6、7网页
 */
public class ServiceADInfo extends ServiceItemBean {
    /**
     * Kept as the raw string. No helper here interprets it, so callers compare it themselves.
     */
    private String isEmpty;
    private String staticCover;
    private String defaultTitle;
    private String moduleName;
    private String moduleCode;
    private String busCode;
    private String showType;
    private List<ServiceNewsInfo> news;

    public String getIsEmpty() {
        return isEmpty;
    }

    public String getStaticCover() {
        return staticCover;
    }

    public String getDefaultTitle() {
        return defaultTitle;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getBusCode() {
        return busCode;
    }

    public void setBusCode(String busCode) {
        this.busCode = busCode;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public List<ServiceNewsInfo> getNews() {
        return news;
    }

    @Override
    public void print() {
        // Logs only the size of news, not its items, and treats a null list as 0, so a reply
        // without news does not throw here.
        LogUtils.d("ServiceADInfo", "isEmpty:" + isEmpty + ",staticCover:" + staticCover + ",news:" + (news == null ? 0 : news.size()));
    }

    public static class ServiceNewsInfo extends ServiceItemBean {
        private String title;
        private String newsCover;
        private String newsType;
        private String newsUrl;
        /**
         * The item repeats moduleName, moduleCode, busCode and showType from the block. The two
         * sets are separate fields, and nothing here copies one into the other.
         */
        private String moduleName;
        private String moduleCode;
        private String busCode;
        private String showType;

        public String getTitle() {
            return title;
        }

        public String getNewsCover() {
            return newsCover;
        }

        public String getNewsType() {
            return newsType;
        }

        public String getNewsUrl() {
            return newsUrl;
        }

        public String getModuleName() {
            return moduleName;
        }

        public String getModuleCode() {
            return moduleCode;
        }

        public String getBusCode() {
            return busCode;
        }

        public String getShowType() {
            return showType;
        }

        /**
         * Each newsType test compares exact text with the literal first. A null newsType therefore
         * yields false rather than an exception, and values such as " 1" or "01" match none of
         * them. An unknown type makes every test false.
         */
        public boolean isZero() {
            return "0".equals(newsType);
        }

        public boolean isNews() {
            return "1".equals(newsType);
        }

        public boolean isCrazyBuy() {
            return "2".equals(newsType);
        }

        public boolean isGroupon() {
            return "3".equals(newsType);
        }

        public boolean isShake() {
            return "4".equals(newsType);
        }

        public boolean isLottery() {
            return "5".equals(newsType);
        }

        public boolean isSix() {
            return "6".equals(newsType);
        }

        public boolean isSeven() {
            return "7".equals(newsType);
        }

        @Override
        public void print() {
            // Logs title, type and URL under the tag ServiceNewsInfo; null fields print as the
            // text null.
            LogUtils.d("ServiceNewsInfo", "title:" + title + ",newsType:" + newsType + ",newsUrl:" + newsUrl);
        }
    }
}
