/*
 * Runnable that binds the activity's subject adapter to its expandable list, hides the group
 * indicator and then expands every group, so all children are shown at once.
 */
package com.valdeza.seat.ui.fragment.main;

final class ExpandGroupsRunnable implements Runnable {
    final SubjectTestListActivity activity;
    ExpandGroupsRunnable(SubjectTestListActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.subjectMenuList.setAdapter(activity.subjectAdapter);
        activity.subjectMenuList.setGroupIndicator(null);
        int groupSize = activity.subjectAdapter.getGroupCount();
        for (int i = 0; i < groupSize; i++) {
            activity.subjectMenuList.expandGroup(i);
        }
    }
}
