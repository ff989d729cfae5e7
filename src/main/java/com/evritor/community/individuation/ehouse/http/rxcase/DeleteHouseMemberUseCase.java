/*
 * Deletes one house member by id, with the reply kept as a plain String. The constructor is
 * @Inject, so the case exists before the id is known. setId must run before the case does, or the
 * id pair is sent with a null value.
 */
package com.evritor.community.individuation.ehouse.http.rxcase;

import java.lang.reflect.Type;
import java.util.List;
import javax.inject.Inject;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 业主删除房屋成员
 */
public class DeleteHouseMemberUseCase extends HttpCase<String> {
    private String mId;

    @Inject
    public DeleteHouseMemberUseCase() {
    }

    public void setId(String id) {
        mId = id;
    }

    @Override
    protected String getPath() {
        return "/deleteHouseMember";
    }

    @Override
    protected Type getType() {
        return String.class;
    }

    @Override
    protected void addParams(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("id", mId));
    }
}
