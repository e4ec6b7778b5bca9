package app.config;

import androidx.core.util.Pools;

import app.engine.JobListener;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

/**
 * What the load engine builds its jobs from: the four executors a job runs on, the listeners told
 * of its end and of its resources, and the pool the job returns to.
 */
public final class FactoryConfig {
    public GlideExecutor diskCacheExecutor;
    public GlideExecutor sourceExecutor;
    public GlideExecutor unlimitedExecutor;
    public GlideExecutor animationExecutor;
    public JobListener jobListener;
    public JobListener resourceListener;
    public Pools.Pool pool;
}
