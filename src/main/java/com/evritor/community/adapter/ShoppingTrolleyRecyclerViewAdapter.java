/*
 * Shows a shopping cart as one flat list that mixes company header rows and product rows, choosing
 * each row's layout from the model's data type. Binding turns each model's on-shelf and sellable
 * flags into visible controls. It also stores the row's model as the tag of its buttons and
 * checkboxes, so click handlers read the model back from the clicked view rather than from an
 * adapter position. Checkbox clicks update select flags on the models and keep a company's
 * select-all flag in step with its children. They report each amount to the IOperateProduct
 * listener and redraw the list. Set the delete listener before rows are created, and the operate
 * listener before any row is clicked.
 */
package com.evritor.community.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.data.ShoppingCartProductModel;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class ShoppingTrolleyRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * Never null after construction, because setList swaps a null argument for an empty list;
     * header and product rows share this one list in display order.
     */
    private List<ShoppingCartProductModel> shoppingCartProductModelList;
    private Activity root;
    /**
     * Called directly by the add, reduce and checkbox handlers, so it must be set before the user
     * can click any row.
     */
    private IOperateProduct opreateProductListener;
    /**
     * Read only when a product holder is constructed, so changing it later leaves already-created
     * holders with the old listener.
     */
    private View.OnClickListener deleteListener;

    public ShoppingTrolleyRecyclerViewAdapter(Activity activity) {
        root=activity;
        // Starts from an empty list so getItemCount and binding work before any data arrives.
        setList(null);
    }


    public void setList(List<ShoppingCartProductModel> data){
        // Keeps the caller's list object itself, so removals made by deletList also change the
        // list the caller holds.
        this.shoppingCartProductModelList =data==null?new ArrayList<ShoppingCartProductModel>():data;
        notifyDataSetChanged();
    }

    /**
     * Looks up each item by equality and removes it by its current index. Indices are found after
     * earlier removals, so notifyItemRemoved always gets the live position. Example: with [A, B,
     * C], deleting [A, C] removes A at 0, which leaves [B, C], then removes C at 1. Items that are
     * not found are skipped, and header rows stay unless they are passed in too.
     */
    public void deletList(List<ShoppingCartProductModel> deleteAllList) {
        int count = deleteAllList.size();

        for (int i = 0; i < count; i++) {
            int deletePos = shoppingCartProductModelList.indexOf(deleteAllList.get(i));
            if (deletePos != -1) {
                shoppingCartProductModelList.remove(deletePos);
                LogUtils.i("ShoppingTrolleyRecyclerViewAdapter", "删除第" + deletePos + "项");
                notifyItemRemoved(deletePos);
            }
        }
    }

    public List<ShoppingCartProductModel> getShoppingCartProductModelList(){
        return shoppingCartProductModelList;
    }


    public void setOpreateProductListener(IOperateProduct listener){
        this.opreateProductListener=listener;
    }
    public void setDeleteListener(View.OnClickListener deleteListener){
        this.deleteListener=deleteListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 0 is a product row, anything else a company header
        if(viewType==0){
            // Inflated without a parent, so the layout params are set by hand to make the row fill
            // the width and wrap its height.
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_trolley_product,null);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            return new TrolleyProductViewHolder(view);
        }else{
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_trolley_company,null);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            return new TrolleyCompanyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and product rows both use ShoppingCartProductModel; only the holder type decides
        // which fields are read.
        ShoppingCartProductModel shoppingCartModel = shoppingCartProductModelList.get(position);
        if(holder instanceof TrolleyCompanyViewHolder){
            TrolleyCompanyViewHolder trolleyCompanyViewHolder= (TrolleyCompanyViewHolder) holder;
            // A sellable company's checkbox mirrors isSelectAll. A company that cannot sell is
            // drawn in red with a suffix on its name and is always unchecked.
            if(shoppingCartModel.isSell()){//可销售
                trolleyCompanyViewHolder.tvCompanyName.setTextColor(root.getResources().getColor(R.color.theme_gray_food_text));
                trolleyCompanyViewHolder.tvCompanyName.setText(shoppingCartModel.getCompanyName());
                if(shoppingCartModel.isSelectAll()){
                    trolleyCompanyViewHolder.cbCompany.setChecked(true);
                }else {
                    trolleyCompanyViewHolder.cbCompany.setChecked(false);
                }

            }else {//不可售
                trolleyCompanyViewHolder.cbCompany.setChecked(false);
                trolleyCompanyViewHolder.tvCompanyName.setTextColor(root.getResources().getColor(R.color.theme_red));
                trolleyCompanyViewHolder.tvCompanyName.setText(shoppingCartModel.getCompanyName()+" (不在营业时间内)");
            }
            GlideUtil.loadPic(root,shoppingCartModel.getCompanyLogo(), trolleyCompanyViewHolder.ivCompanyLogo,R.drawable.pic_smallpicplaceholder);
            // The company checkbox handler reads this tag to find the model to change.
            trolleyCompanyViewHolder.cbCompany.setTag(shoppingCartModel);
        }else{
            TrolleyProductViewHolder trolleyProductViewHolder= (TrolleyProductViewHolder) holder;
            // The first product under a company hides its divider.
            if(shoppingCartModel.isFirst()){
                ViewUtil.gone(trolleyProductViewHolder.divider);
            }else {
                ViewUtil.visiable(trolleyProductViewHolder.divider);
            }
            trolleyProductViewHolder.tvProductName.setText(shoppingCartModel.getProductName());
            if(TextUtils.isEmpty(shoppingCartModel.getSpecName())){
                ViewUtil.gone(trolleyProductViewHolder.tvProductSpec);
            }else {
                ViewUtil.visiable(trolleyProductViewHolder.tvProductSpec);
                trolleyProductViewHolder.tvProductSpec.setText("规格: "+shoppingCartModel.getSpecName());
            }
            trolleyProductViewHolder.tvCurrentPrice.setText(root.getString(R.string.money_unit_rmb)+shoppingCartModel.getPrice());
            // Strike-through is applied on every bind because holders are recycled. A zero
            // original price uses invisible rather than gone, so the row keeps its layout space.
            trolleyProductViewHolder.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            if(shoppingCartModel.getOriginalPrice()==0){
                ViewUtil.invisible(trolleyProductViewHolder.tvOriginalPrice);
            }else {
                ViewUtil.visiable(trolleyProductViewHolder.tvOriginalPrice);
                trolleyProductViewHolder.tvOriginalPrice.setText(root.getString(R.string.money_unit_rmb)+shoppingCartModel.getOriginalPrice());
            }

            // Appending "" makes a String; passing an int to setText would be taken as a resource
            // id.
            trolleyProductViewHolder.tvNumber.setText(shoppingCartModel.getProductNum()+"");
            // Three states. An off-shelf product shows the sold-out badge and the delete icon and
            // is unchecked. An on-shelf product that cannot sell shows the delete icon without the
            // plus and minus controls. Only an on-shelf, sellable product shows the controls and
            // mirrors isSelect.
            if(shoppingCartModel.isOnSell()){//上架
                ViewUtil.gone(trolleyProductViewHolder.ivSoldOut);
                if(shoppingCartModel.isSell()){//可售
                    ViewUtil.visiable(trolleyProductViewHolder.llOperation);
                    ViewUtil.gone(trolleyProductViewHolder.ivDeleteProduct);
                    if(shoppingCartModel.isSelect()){
                        trolleyProductViewHolder.cbProduct.setChecked(true);
                    }else {
                        trolleyProductViewHolder.cbProduct.setChecked(false);
                    }
                }else {//不可售
                    ViewUtil.gone(trolleyProductViewHolder.llOperation);
                    ViewUtil.visiable(trolleyProductViewHolder.ivDeleteProduct);
                    trolleyProductViewHolder.cbProduct.setChecked(false);
                }
            }else {//下架
                trolleyProductViewHolder.cbProduct.setChecked(false);
                ViewUtil.gone(trolleyProductViewHolder.llOperation);
                ViewUtil.visiable(trolleyProductViewHolder.ivDeleteProduct);
                ViewUtil.visiable(trolleyProductViewHolder.ivSoldOut);
            }

            GlideUtil.loadPic(root,shoppingCartModel.getProductLogoPath(), trolleyProductViewHolder.ivProductLogo,R.drawable.pic_smallpicplaceholder);

            // Tags are reset on every bind, so a recycled holder's buttons act on the model it now
            // shows.
            trolleyProductViewHolder.btnAdd.setTag(shoppingCartModel);
            trolleyProductViewHolder.btnDel.setTag(shoppingCartModel);
            trolleyProductViewHolder.cbProduct.setTag(shoppingCartModel);
            trolleyProductViewHolder.ivDeleteProduct.setTag(shoppingCartModel);
        }
    }

    @Override
    public int getItemCount() {
        return shoppingCartProductModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Data type 0 gives a product row and any other value gives a company header, matching
        // onCreateViewHolder.
        return shoppingCartProductModelList.get(position).getDataType();
    }

    /**
     * Returns true for an empty list and stops at the first unselected child. Only isSelect is
     * checked, so an unselected off-shelf child keeps the result false.
     */
    private boolean checkAllSelect(List<ShoppingCartProductModel> children){
        boolean allSelect=true;
        for(int i=0;i<children.size();i++){
            if(!children.get(i).isSelect()){
                allSelect=false;
                break;
            }
        }
        return allSelect;
    }

    /**
     * addOrReduceProduct asks for a quantity change of one product. oprate reports an amount to
     * add to or subtract from a total; every call in this adapter passes isProduct as true.
     */
    public interface IOperateProduct{

         void addOrReduceProduct(boolean isAdd, ShoppingCartProductModel shoppingCartProductModel);

         void oprate(boolean isProduct, boolean isAdd, float money);
    }


    /**
     * Listeners are attached once here and find their model through view tags set at bind time.
     */
    class TrolleyProductViewHolder extends  BaseRecycleViewHolder{
        public View divider;
        public CheckBox cbProduct;
        public ImageView ivProductLogo;
        public TextView tvProductName;
        public TextView tvProductSpec;
        public TextView tvCurrentPrice;
        public TextView tvOriginalPrice;
        public ImageView ivDeleteProduct;
        public ImageView ivSoldOut;
        public LinearLayout llOperation;
        public Button btnDel;
        public TextView tvNumber;
        public Button btnAdd;

        public TrolleyProductViewHolder(View itemView) {
            super(itemView);
            divider=itemView.findViewById(R.id.divider);
            cbProduct=(CheckBox)itemView.findViewById(R.id.cb_product_item_trolley);
            ivProductLogo=(ImageView)itemView.findViewById(R.id.iv_product_logo_item_trolley);
            tvProductName=(TextView)itemView.findViewById(R.id.tv_product_name_item_trolley);
            // Fake bold is set on the paint once per holder, so binding need not repeat it.
            TextPaint paint_tvProductName=tvProductName.getPaint();
            paint_tvProductName.setFakeBoldText(true);

            tvProductSpec=(TextView)itemView.findViewById(R.id.tv_product_spec_item_trolley);
            TextPaint paint_tvProductSpec=tvProductSpec.getPaint();
            paint_tvProductSpec.setFakeBoldText(true);

            tvCurrentPrice=(TextView)itemView.findViewById(R.id.tv_product_current_price_item_trolley);
            tvOriginalPrice=(TextView)itemView.findViewById(R.id.tv_product_original_price_item_trolley);
            ivDeleteProduct=(ImageView)itemView.findViewById(R.id.iv_delete_product);
            ivSoldOut=(ImageView)itemView.findViewById(R.id.iv_product_sold_out);
            llOperation=(LinearLayout)itemView.findViewById(R.id.container_add_or_del_item_trolley);
            btnDel=(Button)itemView.findViewById(R.id.btn_delete_product_item_trolley);
            tvNumber=(TextView)itemView.findViewById(R.id.tv_product_num_item_trolley);
            btnAdd=(Button)itemView.findViewById(R.id.btn_add_product_item_trolley);

            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShoppingCartProductModel productModel = (ShoppingCartProductModel) v.getTag();
                    opreateProductListener.addOrReduceProduct(true, productModel);
                }
            });

            btnDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShoppingCartProductModel productModel = (ShoppingCartProductModel) v.getTag();
                    // Reduction is only requested while the count is above the lowest allowed
                    // number. For example, with count 2 and lowest 1 it asks for a reduction; with
                    // count 1 nothing happens.
                    if (productModel.getProductNum() > productModel.getLowestNum()) {
                        opreateProductListener.addOrReduceProduct(false,  productModel);
                    }
                }
            });

            // Uses whatever deleteListener holds now; that handler can read the row's model from
            // the view's tag.
            ivDeleteProduct.setOnClickListener(deleteListener);

            cbProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShoppingCartProductModel productModel = (ShoppingCartProductModel) v.getTag();
                    // A CheckBox toggles itself before onClick runs, so isChecked gives the new
                    // state. For a product that cannot sell, the toggle is undone at the end.
                    if (productModel.isSell()) {
                        if (cbProduct.isChecked()) {//选中
                            productModel.setSelect(true);
                            // The amount is price times quantity. For example, price 3.5 with 2
                            // items reports 7.0.
                            opreateProductListener.oprate(true, true, productModel.getPrice()*productModel.getProductNum());
                            ShoppingCartProductModel parentNode = productModel.getParaentNode();
                            // Once the parent is already marked select-all nothing changes, so the
                            // redraw is skipped. Otherwise the children are rechecked and the list
                            // is redrawn so the header checkbox can turn on.
                            if (!parentNode.isSelectAll()) {
                                List<ShoppingCartProductModel> children = productModel.getParaentNode().getChildren();
                                boolean allSelect = checkAllSelect(children);
                                if (allSelect) {
                                    parentNode.setSelectAll(true);
                                }
                                notifyDataSetChanged();
                            }
                        } else {//取消选中
                            productModel.setSelect(false);
                            opreateProductListener.oprate(true, false, productModel.getPrice()*productModel.getProductNum());
                            ShoppingCartProductModel parentNode = productModel.getParaentNode();
                            // Unchecking any one child always clears the parent's select-all flag.
                            parentNode.setSelectAll(false);
                            notifyDataSetChanged();
                        }
                    } else {
                        cbProduct.setChecked(false);
                    }
                }
            });

        }
    }

    /**
     * Holder for a company header row; its checkbox selects or clears all of that company's
     * products at once.
     */
    class TrolleyCompanyViewHolder extends BaseRecycleViewHolder{
        public CheckBox cbCompany;
        public ImageView ivCompanyLogo;
        public TextView tvCompanyName;

        public TrolleyCompanyViewHolder(View itemView) {
            super(itemView);

            cbCompany = (CheckBox) itemView.findViewById(R.id.cb_company_item_trolley);
            ivCompanyLogo = (ImageView) itemView.findViewById(R.id.iv_company_logo_item_trolley);
            tvCompanyName = (TextView) itemView.findViewById(R.id.tv_company_name);
            tvCompanyName.getPaint().setFakeBoldText(true);

            cbCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShoppingCartProductModel companyModel = (ShoppingCartProductModel) v.getTag();
                    if (companyModel.isSell()) {
                        if (cbCompany.isChecked()) {//选中
                            List<ShoppingCartProductModel> children = companyModel.getChildren();
                            for (int i = 0; i < children.size(); i++) {
                                ShoppingCartProductModel child = children.get(i);
                                // Only children that are unselected, on shelf and sellable are
                                // selected and reported, so products already selected are not
                                // added to the total twice.
                                if (!child.isSelect() && child.isOnSell() && child.isSell()) {
                                    child.setSelect(true);
                                    opreateProductListener.oprate(true, true, child.getPrice()*child.getProductNum());
                                }
                            }
                            // Select-all is set even when some children were skipped as off shelf
                            // or unsellable.
                            companyModel.setSelectAll(true);
                        } else {//取消选中
                            List<ShoppingCartProductModel> children = companyModel.getChildren();
                            for (int i = 0; i < children.size(); i++) {
                                ShoppingCartProductModel child = children.get(i);
                                // Clearing reports every selected child, whatever its sell state,
                                // so the subtracted total matches what was added.
                                if (child.isSelect()) {
                                    child.setSelect(false);
                                    opreateProductListener.oprate(true, false, child.getPrice()*child.getProductNum());
                                }
                            }
                            companyModel.setSelectAll(false);
                        }
                        // One redraw after the loop updates the header and all of its product rows
                        // together.
                        notifyDataSetChanged();
                    }else {
                        cbCompany.setChecked(false);
                    }
                }
            });
        }
    }
}
