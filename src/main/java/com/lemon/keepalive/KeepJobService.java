package com.lemon.keepalive;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;

import com.lemon.base.BaseApp;

/**
 * Reschedules itself. It is started as a plain service to set the interval, and each job run then
 * schedules the next one.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class KeepJobService extends JobService {

    private JobScheduler mJobScheduler = null;

    private int mJobId = 0;

    /**
     * Default interval is 180 * 1000 = 180000 ms (3 minutes), used until an "interval" extra
     * arrives.
     */
    private long mMillis = 180 * 1000;

    private boolean mStarted = false;

    /**
     * A non-positive millis leaves the extra unset, so the service keeps its current interval.
     */
    public static void startJob(@NonNull Context context, long millis) {
        Intent mIntent = new Intent(context, KeepJobService.class);
        if (millis > 0) {
            mIntent.putExtra("interval", millis);
        }

        context.startService(mIntent);
    }

    public static void stopJob(@NonNull Context context) {
        Intent mIntent = new Intent(context, KeepJobService.class);
        context.stopService(mIntent);
    }

    private int initJobId() {
        // Advances a per-instance counter, so the first job of a fresh service instance gets ID 1.
        return ++mJobId % Integer.MAX_VALUE;
    }

    private void initJob() {
        // cancelAll drops every job this app has scheduled, not only this service's, so only one
        // job stays pending.
        if (mJobScheduler != null) {
            mJobScheduler.cancelAll();
        }

        JobInfo.Builder mBuilder = new JobInfo.Builder(
                initJobId(),
                new ComponentName(getPackageName(), KeepJobService.class.getName())
        );
        mBuilder.setPersisted(true);
        // From N on, a one-shot job fires at mMillis and onStartJob schedules the next one. Below
        // N, a periodic job repeats on its own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBuilder.setMinimumLatency(mMillis);
            mBuilder.setOverrideDeadline(mMillis);
            mBuilder.setBackoffCriteria(mMillis, JobInfo.BACKOFF_POLICY_LINEAR);
        } else {
            mBuilder.setPeriodic(mMillis);
        }

        mBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

        if (mJobScheduler == null) {
            mJobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        }
        mJobScheduler.schedule(mBuilder.build());
    }

    private void onJob() {
        // The application class must be a BaseApp; the cast throws otherwise, and the null check
        // does not catch that.
        final BaseApp mApp = (BaseApp) getApplicationContext();
        if (mApp != null) {
            mApp.onJob();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A START_STICKY restart may deliver a null intent, in which case the last known interval
        // is kept.
        if (intent != null) {
            mMillis = intent.getLongExtra("interval", mMillis);
        }
        mStarted = true;
        initJob();

        return START_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        onJob();

        initJob();

        // The work finishes synchronously, so returning false tells the scheduler that nothing is
        // still running.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means the system does not retry a stopped run.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stopping the service removes the pending job and ends the reschedule chain.
        if (mStarted && mJobScheduler != null) {
            mJobScheduler.cancelAll();
        }
    }
}
