/*
 * Filled for each contact by AvatarUtil.fillNameInfo; ContactAdapter searches the pinyin.
 */
package com.dalvilio.im.imlib.entity;

/**
 * A name and its spelling, for searching contacts.
 */
public class NameInfo {
    public String name;
    public String pinyin;
}
