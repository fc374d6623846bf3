/*
 * Minimal JobDelegate that keeps the JobService given to onCreate and exposes it through
 * getJobService.
 */
package app.job;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class DefaultJobCallback implements JobDelegate {
  private JobService jobService;
  public JobService getJobService() {
    return jobService;
  }

  @Override
  public void onCreate(JobService jobService) {
    this.jobService = jobService;
  }

  @Override
  public boolean onStartJob(JobParameters jobParameters) {
    // Returning true tells the job scheduler the work continues after this returns, so jobFinished
    // must be called later.
    return true;
  }

  @Override
  public boolean onStopJob(JobParameters jobParameters) {
    // Returning false tells the system not to reschedule the stopped job.
    return false;
  }
}
