package application;

/**
 * Injector entry point of the application class on the singleton component; DalretiaApplication
 * reads its fields from the component itself, so it declares no members.
 */
public interface ApplicationInjector {}
