/*
 * Groups the integer codes that report exit, init, login and pay outcomes, and the string names of
 * the data-submission events.
 */
package com.rennolia.single.constant;

public class KaiserConst {

    public static class ExitType {
        public static int EXIT_CONFIRM = 1;
        public static int EXIT_CANCEL = 2;
    }

    public static class SubmitType {
        public static String SUM_LOGIN = "enterServer";
        public static String SUM_LEVELUP = "levelUp";
        public static String SUM_CREATEROLE = "createRole";
        public static String SUM_EXITSERVER = "exitServer";
    }

    /**
     * Unlike PayRet, LoginRet and InitRet, this group uses 0 for success and 1 for failure, so
     * comparing its result with PayRet.PAY_SUC would read a success as a failure.
     */
    public static class LemiRet {
        public static int LEMI_FAIL = 1;
        public static int LEMI_SUC = 0;
    }

    public static class PayRet {
        public static int PAY_FAIL = 0;
        public static int PAY_SUC = 1;
        public static int PAY_CANCEL = 2;
        public static int PAY_ING = 3;
    }

    public static class LoginRet {
        public static int Login_FAIL = 0;
        public static int Login_SUC = 1;
        public static int Login_CANCEL = 2;
        public static int Login_ING = 3;
    }

    /**
     * Init has no cancel state, so its in-progress code is 2 rather than 3.
     */
    public static class InitRet {
        public static int INIT_FAIL = 0;
        public static int INIT_SUC = 1;
        public static int INIT_ING = 2;
    }
}
