/*
 * A department's id and name, parsed by Gson in ContactManager.
 */
package com.dalvilio.im.imlib.entity;

public class Department {
    public String id;
    public String name;
}
