/*
 * Node of an area tree. Each node links to its parent and keeps a list of children, along with a
 * level, an id, area info and a check flag. setAllCheck pushes a check value down recursively,
 * hasChecked searches the subtree, and print logs the subtree parent-first.
 */
package com.evritor.community.data;

import com.evritor.community.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 区域树的节点
 */
public class AreaNode implements Serializable {
    private String id;
    private int level;
    private boolean check;
    private RetArea.AreaInfo info;
    private AreaNode parent;
    /**
     * This list is never null: it starts empty, and setChildren replaces null with a new empty
     * list, so the recursive methods can iterate without a null check.
     */
    private List<AreaNode> children = new ArrayList<AreaNode>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public RetArea.AreaInfo getInfo() {
        return info;
    }

    public void setInfo(RetArea.AreaInfo info) {
        this.info = info;
    }

    public AreaNode getParent() {
        return parent;
    }

    public void setParent(AreaNode parent) {
        this.parent = parent;
    }

    public List<AreaNode> getChildren() {
        return children;
    }

    public void setChildren(List<AreaNode> children) {
        this.children = children == null ? new ArrayList<AreaNode>() : children;
    }

    public void addChildNode(AreaNode node) {
        children.add(node);
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    public boolean getCheck() {
        return check;
    }

    /**
     * Sets this node and every descendant to the same value; e.g. unchecking a root clears every
     * node below it.
     */
    public void setAllCheck(boolean check) {
        this.check = check;
        for (AreaNode child : children) {
            child.setAllCheck(check);
        }
    }

    /**
     * Returns true if this node or any descendant is checked, stopping at the first hit, so a
     * partly checked subtree still reports true.
     */
    public boolean hasChecked() {
        if (check) {
            return true;
        }
        for (AreaNode child : children) {
            if (child.hasChecked()) {
                return true;
            }
        }
        return false;
    }

    public void print() {
        LogUtils.d("AreaNode", "level:" + level + ",id:" + id + ",name:" + (info == null ? null : info.getBuildName()) + ",children:" + children.size());
        for (AreaNode child : children) {
            child.print();
        }
    }
}
