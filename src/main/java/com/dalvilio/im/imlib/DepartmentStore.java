/*
 * Holds one process-wide map from department id to department. ContactManager clears and fills it,
 * and the map handed out is the live one, kept in insertion order.
 */
package com.dalvilio.im.imlib;

import com.dalvilio.im.imlib.entity.Department;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The departments of the logged-in user, by id.
 */
public class DepartmentStore {
    private static final DepartmentStore instance = new DepartmentStore();
    private final Map<String, Department> departmentMap = new LinkedHashMap<String, Department>();

    public static DepartmentStore getInstance() {
        return instance;
    }

    public Map<String, Department> getDepartmentMap() {
        return departmentMap;
    }
}
