/*
 * A group's id, name and member count; ContactAdapter shows groups as rows.
 */
package com.dalvilio.im.imlib.entity;

public class Group {
    public String id;
    public String name;
    public int memberCount;
}
