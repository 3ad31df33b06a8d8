package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {}
