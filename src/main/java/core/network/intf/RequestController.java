package core.network.intf;

/**
 * Owner of requests (a screen or a service). FinalRequest.cancelRequestsByController cancels every
 * request sent under the same controller.
 */
public interface RequestController {

    void onContextPause();
}
