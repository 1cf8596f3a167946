/*
 * Shows a list of subordinates by name with a parenthesized tag under each. The tag marks the row
 * of the logged-in user and otherwise shows the parent's name.
 */
package com.jalroto.yuesenkeji.mvp.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.common.UserPrefs;
import com.jalroto.yuesenkeji.mvp.model.entity.SalesManInfo;
import com.jalroto.yuesenkeji.mvp.model.entity.Subordinate;

import java.lang.reflect.Type;
import java.util.List;

public class OrderTakingUserAdapter extends BaseQuickAdapter<Subordinate, BaseViewHolder> {
    public OrderTakingUserAdapter(List<Subordinate> data) {
        super(R.layout.adapter_order_taking_user_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Subordinate item) {
        //对position，item对象数据进行操作
        helper.setText(R.id.tvName, item.getTruename());

        // Stays false when no user info is saved, so every row then uses the parent name.
        boolean isSelf=false;
        if(!TextUtils.isEmpty(UserPrefs.getUserInfo())){
            // The saved user info JSON is parsed into SalesManInfo by Gson again for every bound
            // row, and its id is compared with the row's id.
            Type t = new TypeToken<SalesManInfo>() {}.getType();
            SalesManInfo bean=new Gson().fromJson(UserPrefs.getUserInfo(),t);
            isSelf= item.getId()==Integer.valueOf(bean.getId());
        }
        String strPanr = item.getParent_name();
        // The logged-in user's own row is tagged "(自己)" in place of the parent name.
        if(isSelf){
            strPanr="(自己)";
        }else{
            // A non-empty parent name is put in parentheses, so a parent named X shows "(X)"; an
            // empty or null one is shown unchanged.
            if(!TextUtils.isEmpty(strPanr)){
                strPanr="("+strPanr+")";
            }
        }

        helper.setText(R.id.tvParent,strPanr);
    }
}
