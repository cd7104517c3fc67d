package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobService;

/**
 * Same-named smallest type for datatransport's JobInfoSchedulerService: the job service whose
 * finished jobs DispatchTask reports with jobFinished.
 */
public abstract class JobInfoSchedulerService extends JobService {
}
