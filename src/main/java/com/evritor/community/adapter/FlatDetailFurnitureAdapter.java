/*
 * Splits one image string into paths with UploadAdapter.splitImage and shows one Glide-loaded
 * thumbnail per path. setImagePath refills the single list the adapter owns and redraws every row.
 */
package com.evritor.community.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evritor.community.utils.GlideUtil;
import com.evritor.upload.UploadAdapter;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class FlatDetailFurnitureAdapter extends RecyclerView.Adapter<FlatDetailFurnitureAdapter.FurnitureViewHolder>{
    private Activity root;
    private List<String> paths;

    public FlatDetailFurnitureAdapter(Activity root){
        this.root = root;
        this.paths = new ArrayList<>();
        // Starts with an empty list, so the adapter shows zero items until setImagePath is called.
        setPaths(this.paths);
    }

    public void setImagePath(String imagePath){
        // Clears the list in place. A null or empty string leaves it empty, which gives zero
        // items.
        this.paths.clear();
        if(!TextUtils.isEmpty(imagePath)){
            String image[] = UploadAdapter.splitImage(imagePath);
            for(int i = 0 ; i < image.length;i++){
                this.paths.add(image[i]);
            }
        }
        setPaths(this.paths);
    }

    @Override
    public FurnitureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_welfare_flat_room_config,parent,false);
        // Overrides the inflated params so each thumbnail cell wraps its content.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new FurnitureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FurnitureViewHolder holder, int position) {
        GlideUtil.loadPic(root, paths.get(position), holder.ivConfig, R.drawable.pic_smallpicplaceholder);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    /**
     * Both shown callers pass the same list the field already holds, so in practice this call only
     * triggers the full refresh.
     */
    private void setPaths(List<String> paths){
        this.paths = paths;
        notifyDataSetChanged();
    }

    class FurnitureViewHolder extends BaseRecycleViewHolder{
        public ImageView ivConfig;
        public FurnitureViewHolder(View itemView) {
            super(itemView);
            ivConfig = (ImageView)itemView.findViewById(R.id.iv_room_config);
        }
    }
}
