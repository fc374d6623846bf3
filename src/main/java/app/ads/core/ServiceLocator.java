/*
 * Declares accessors that hand out the delegates for several services, a job, a broadcast
 * receiver, a content provider and a Firebase messaging listener. Each is typed by the delegate
 * interface it must implement.
 */
package app.ads.core;

import app.ads.core.provider.ProviderDelegate;
import app.ads.core.receiver.ReceiverDelegate;
import app.ads.core.service.ServiceDelegate;
import app.job.JobDelegate;
import app.messaging.MessagingListener;

public interface ServiceLocator {

    ServiceDelegate getBaseIService();

    ServiceDelegate getAcSyIService();

    ServiceDelegate getAcAuIService();

    JobDelegate getJobAncillaryIService();

    ServiceDelegate getPMIService();

    ServiceDelegate getSpIService();

    ServiceDelegate getCaNoIService();

    ServiceDelegate getGdIService();

    ReceiverDelegate getWaUpIReceiver();

    ProviderDelegate getAcIProvider();

    MessagingListener getIFirebaseMessagingService();
}
