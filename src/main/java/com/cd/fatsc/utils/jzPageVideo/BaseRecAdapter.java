/*
 * Adapter base that keeps the item list it was given, uncopied, and passes each bind to onHolder
 * with the item at that position. onCreateViewHolder stores the parent before calling
 * onCreateHolder, which lets getViewByRes inflate item layouts against it. getViewByRes therefore
 * works only once onCreateViewHolder has run.
 */
package com.cd.fatsc.utils.jzPageVideo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 简化的 RecyclerView 适配器：子类只需创建 ViewHolder（onCreateHolder）和绑定数据（onHolder）。
 */
public abstract class BaseRecAdapter<T, VH extends BaseRecViewHolder> extends RecyclerView.Adapter<VH> {

    private List<T> list;
    private ViewGroup parent;

    public BaseRecAdapter(List<T> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.parent = parent;
        return onCreateHolder();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onHolder(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public abstract void onHolder(VH holder, T bean, int position);

    public abstract VH onCreateHolder();

    /**
     * 在 onCreateHolder 中使用：按布局创建条目视图
     */
    public View getViewByRes(int layoutRes) {
        // attachToRoot is false: layout params come from the parent, but RecyclerView attaches the
        // view itself.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }
}
