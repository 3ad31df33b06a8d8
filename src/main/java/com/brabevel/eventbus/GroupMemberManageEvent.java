/*
 * Carries a user id and whether that member is being added (true) or removed (false), both fixed
 * at construction.
 */
package com.brabevel.eventbus;

public class GroupMemberManageEvent {
    private String userId;
    private boolean add; //判断是添加成员还是删除成员。

    public String getUserId() {
        return userId;
    }

    public boolean isAdd() {
        return add;
    }

    public GroupMemberManageEvent(String userId, boolean add) {
        this.add = add;
        this.userId = userId;
    }
}
