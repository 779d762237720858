/*
 * Base task with a display name, a repeat flag, a start time and a queue reference, whose length
 * subclasses supply through computeDuration.
 */
package app.task;

public abstract class NamedTask
{
	public final String name;
	public final boolean repeating;
	public long startTime;
	public okhttp3.internal.concurrent.TaskQueue listener;
	public NamedTask(String name, boolean repeating)
	{
		this.name = name;
		this.repeating = repeating;
		// A value of -1 marks a task that has not yet been started.
		startTime = -1;
	}
	@Override
	public final String toString()
	{
		return name;
	}
	public abstract long computeDuration();
}
