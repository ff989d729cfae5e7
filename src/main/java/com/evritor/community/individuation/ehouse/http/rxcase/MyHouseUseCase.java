/*
 * Loads the houses the current user has identified. This class does not override addParams. It
 * uses a Gson TypeToken so the reply is parsed as List<HouseBean> despite erasure.
 */
package com.evritor.community.individuation.ehouse.http.rxcase;

import com.evritor.community.individuation.ehouse.bean.HouseBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import javax.inject.Inject;

/**
 * 我认证的房屋
 */
public class MyHouseUseCase extends HttpCase<List<HouseBean>> {

    @Inject
    public MyHouseUseCase() {
    }

    @Override
    protected String getPath() {
        return "/getMyHouseList";
    }

    @Override
    protected Type getType() {
        return new TypeToken<List<HouseBean>>() {
        }.getType();
    }
}
