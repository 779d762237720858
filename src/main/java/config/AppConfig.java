package config;

/**
 * Configuration handed to the startup holder (TripDialogHolder kind 1); the holder only keeps it.
 */
public interface AppConfig {
}
