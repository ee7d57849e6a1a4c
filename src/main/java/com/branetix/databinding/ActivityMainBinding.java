/*
 * Holds sixteen view references, thirteen CTextView entries plus the DrawerLayout, the v7 Toolbar
 * and the title view, all filled once through the constructor. It includes no other layout's
 * binding, so unlike the toolbar-hosting bindings it makes no setContainedBinding call, and it
 * declares no variables or bound expressions.
 */
package com.branetix.databinding;

import android.support.annotation.NonNull;

/**
 * Holds the views of the activity_main layout: the drawer, the toolbar with its title, and the
 * drawer entries.
 */
public abstract class ActivityMainBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final com.branetix.controls.CTextView btnAbout;
    @NonNull
    public final com.branetix.controls.CTextView btnBroadcastMessage;
    @NonNull
    public final com.branetix.controls.CTextView btnClientSchedules;
    @NonNull
    public final com.branetix.controls.CTextView btnClockInOutHistory;
    @NonNull
    public final com.branetix.controls.CTextView btnDashboard;
    @NonNull
    public final com.branetix.controls.CTextView btnEmployeeSchedules;
    @NonNull
    public final com.branetix.controls.CTextView btnJobHistory;
    @NonNull
    public final com.branetix.controls.CTextView btnLeaveRequest;
    @NonNull
    public final com.branetix.controls.CTextView btnOverdueTasks;
    @NonNull
    public final com.branetix.controls.CTextView btnScheduleExceptions;
    @NonNull
    public final com.branetix.controls.CTextView btnSettings;
    @NonNull
    public final com.branetix.controls.CTextView btnTimeCardReport;
    @NonNull
    public final com.branetix.controls.CTextView btnViewClientNotes;
    /**
     * The DrawerLayout is kept alongside the entries, so code can open or close the drawer without
     * searching the view tree.
     */
    @NonNull
    public final android.support.v4.widget.DrawerLayout drawerLayout;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    /**
     * tvTitle is its own CTextView field, held apart from the toolbar reference.
     */
    @NonNull
    public final com.branetix.controls.CTextView tvTitle;

    /**
     * The parameters follow the field names in alphabetical order, and callers must pass views in
     * exactly that order; swapping two CTextView arguments would still compile but wire the wrong
     * view.
     */
    protected ActivityMainBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , com.branetix.controls.CTextView btnAbout, com.branetix.controls.CTextView btnBroadcastMessage, com.branetix.controls.CTextView btnClientSchedules, com.branetix.controls.CTextView btnClockInOutHistory, com.branetix.controls.CTextView btnDashboard, com.branetix.controls.CTextView btnEmployeeSchedules, com.branetix.controls.CTextView btnJobHistory, com.branetix.controls.CTextView btnLeaveRequest, com.branetix.controls.CTextView btnOverdueTasks, com.branetix.controls.CTextView btnScheduleExceptions, com.branetix.controls.CTextView btnSettings, com.branetix.controls.CTextView btnTimeCardReport, com.branetix.controls.CTextView btnViewClientNotes, android.support.v4.widget.DrawerLayout drawerLayout, android.support.v7.widget.Toolbar toolbar, com.branetix.controls.CTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        // The assignments only store references; no listener or text is set here.
        this.btnAbout = btnAbout;
        this.btnBroadcastMessage = btnBroadcastMessage;
        this.btnClientSchedules = btnClientSchedules;
        this.btnClockInOutHistory = btnClockInOutHistory;
        this.btnDashboard = btnDashboard;
        this.btnEmployeeSchedules = btnEmployeeSchedules;
        this.btnJobHistory = btnJobHistory;
        this.btnLeaveRequest = btnLeaveRequest;
        this.btnOverdueTasks = btnOverdueTasks;
        this.btnScheduleExceptions = btnScheduleExceptions;
        this.btnSettings = btnSettings;
        this.btnTimeCardReport = btnTimeCardReport;
        this.btnViewClientNotes = btnViewClientNotes;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }
}
