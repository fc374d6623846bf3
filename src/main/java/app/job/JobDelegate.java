/*
 * Contract mirroring JobService's create, start and stop callbacks, so a service can delegate
 * them.
 */
package app.job;

import android.app.job.JobParameters;
import android.app.job.JobService;

public interface JobDelegate {
  void onCreate(JobService jobService);

  boolean onStartJob(JobParameters jobParameters);

  boolean onStopJob(JobParameters jobParameters);
}
