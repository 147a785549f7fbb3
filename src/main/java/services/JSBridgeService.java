package services;

/** The service behind the web pages' JS bridge. */
public interface JSBridgeService {
}
