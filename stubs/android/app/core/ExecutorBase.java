package app.core;

/**
 * Stands in for androidx.arch.core's abstract TaskExecutor, the base of the executor copies.
 */
public abstract class ExecutorBase {
}
