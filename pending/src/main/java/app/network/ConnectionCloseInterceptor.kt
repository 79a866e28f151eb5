package app.network

import app.upload.d0_2
import app.upload.s_2
import app.upload.y_2
import ja.f_2

class ConnectionCloseInterceptor: s_2 {
    override fun a(chain: f_2): d0_2 {
        val request = chain.f
        // Every request is forwarded with a Connection header set to close.
        return  chain.c(
            y_2.a_2(request).a("Connection", "close").b()
        )
    }

}
