package skyscraper.utils;

//Custom thread which can be given a Runnable to run after a set amount of time
public class RunnableThread extends Thread
{
    private Runnable taskToRun = null;
    private int sleepTimeout = 0;

    public RunnableThread(int sleepTimeout, Runnable taskToRun){
        this.sleepTimeout = sleepTimeout;
        this.taskToRun = taskToRun;
    }
    //Can also be used to spawn a separate thread without having an initial sleep period
    //before executing the next task
    public RunnableThread(Runnable taskToRun){
        this.sleepTimeout = 0;
        this.taskToRun = taskToRun;
    }

    @Override
    public void run() {
        // sleepTimeout is in milliseconds, and zero or less runs the task at once. An interrupt
        // during the sleep ends the thread without running the task.
        try{
            if(sleepTimeout > 0){
                Thread.sleep(sleepTimeout);
            }
            if(null != taskToRun){
                taskToRun.run();
            }
        }
        catch(InterruptedException e){ }
    }
}
