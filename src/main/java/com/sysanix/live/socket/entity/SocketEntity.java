/*
 * Plain holder for the socket token reply: a status code and message plus a DataBean holding the
 * token and a list of addresses, each with a protocol, host and port. Each of the three nested
 * levels has its own toString. The outer one includes data, which includes the address list, and
 * the list prints each entry through LotteryAddressBean.toString, so one call logs the whole
 * reply.
 */
package com.sysanix.live.socket.entity;

import java.util.List;

/**
 * Reply of /chat/getToken and /chat/getGroupToken: the socket token and the addresses to connect
 * to.
 */
public class SocketEntity {

    private int code;
    private String message;
    /**
     * Null until set; readers must check it before calling getToken or getLotteryAddress.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String token;
        /**
         * Kept in the order given and null until set; nothing here checks for empty or duplicate
         * entries.
         */
        private List<LotteryAddressBean> lotteryAddress;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public List<LotteryAddressBean> getLotteryAddress() {
            return lotteryAddress;
        }

        public void setLotteryAddress(List<LotteryAddressBean> lotteryAddress) {
            this.lotteryAddress = lotteryAddress;
        }

        public static class LotteryAddressBean {

            private String protocol;
            private String host;
            /**
             * Defaults to 0 when never set; nothing checks its range.
             */
            private int port;

            public String getProtocol() {
                return protocol;
            }

            public void setProtocol(String protocol) {
                this.protocol = protocol;
            }

            public String getHost() {
                return host;
            }

            public void setHost(String host) {
                this.host = host;
            }

            public int getPort() {
                return port;
            }

            public void setPort(int port) {
                this.port = port;
            }

            @Override
            public String toString() {
                return "LotteryAddressBean{" +
                        "protocol='" + protocol + '\'' +
                        ", host='" + host + '\'' +
                        ", port=" + port +
                        '}';
            }
        }

        @Override
        public String toString() {
            // List.toString calls toString on each address, giving for example
            // lotteryAddress=[LotteryAddressBean{protocol='ws', host='a', port=80}].
            return "DataBean{" +
                    "token='" + token + '\'' +
                    ", lotteryAddress=" + lotteryAddress +
                    '}';
        }
    }

    @Override
    public String toString() {
        // A null data prints as data=null rather than failing.
        return "SocketEntity{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
