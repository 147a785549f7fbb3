package services;

/** The service of device abilities. */
public interface DeviceAbilityService {
}
