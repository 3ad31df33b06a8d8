package com.zhy.adapter.recyclerview.wrapper;

public class HeaderAndFooterWrapper<T> extends android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder> {public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup p,int t){return null;} public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder h,int p){} public int getItemCount(){return 0;} }
