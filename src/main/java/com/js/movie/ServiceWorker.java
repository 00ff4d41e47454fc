package com.js.movie;

/**
 * 描述: 交给后台服务的一段工作，服务结束前先执行 run，再以 end 收尾
 */
public interface ServiceWorker {

    void run();

    void end();
}
