package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (com.chad.library, not served): an
 * item that names its own row type, which picks the layout a BaseMultiItemQuickAdapter registered
 * for it with addItemType.
 */
public interface MultiItemEntity {
    int getItemType();
}
