// Stand-in for the vim engine's key interceptor type (com.maddyhome.idea.vim.key.interceptors).
package com.maddyhome.idea.vim.key.interceptors

interface VimInputInterceptor<T>
