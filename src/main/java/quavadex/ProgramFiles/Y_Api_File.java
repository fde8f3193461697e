/*
 * Builds the names and addresses a SOAP client needs to reach the UserDetails web service: a
 * ksoap2 request object and a SOAP action, both prefixed with the ApiNameSpace value, plus
 * endpoint URLs assembled from a server and project name looked up through Y_SystemInfo.Serv_Name
 * for the current package name and app version. Each URL method refreshes the shared DomainNm and
 * ProjectName fields before building its string, then passes the result through ConvertUrlSSL,
 * which switches the scheme to https for two package names. The two _old methods map a listed
 * operation name to its SOAP action or method name and return an empty string for any other name.
 */
package quavadex.ProgramFiles;

import org.ksoap2.serialization.SoapObject;

public class Y_Api_File {

    // String Vars
    //--------------------------------------

    String DomainNm = "app.service.example";

    /**
     * Like DomainNm, this value is overwritten by every URL method before it is used, so the
     * initial value only matters to code that reads the field before any URL has been built.
     */
    String ProjectName = "EduApplet3";
    /**
     * GetSoapObject and getSOAP_ACTION both use this namespace, so the request element and the
     * SOAP action always carry the same prefix; changing this value changes both together.
     */
    String ApiNameSpace = "http://tempuri.org/";


    // Functions
    //--------------------------------------

    public Y_Api_File(){

    }

    /**
     * The operation name becomes the request element name, so InStr must match the service
     * operation exactly, including case; use the same name with getSOAP_ACTION so the action and
     * the element agree.
     */
    public SoapObject GetSoapObject(String InStr){

        SoapObject request = new SoapObject(ApiNameSpace, InStr);

        return request;
    }

    /**
     * This is plain concatenation with no separator added. The namespace's own trailing slash
     * supplies the separator, so for CheckLOGIN_2061 the result is the namespace followed directly
     * by CheckLOGIN_2061.
     */
    public String getSOAP_ACTION(String InStr){
            return ApiNameSpace + InStr;
    }

    /**
     * Returns the base .asmx address for SOAP calls. The server and project are looked up again on
     * every call rather than cached, so a change to Y_SystemInfo.v_package_name or v_appVersion
     * takes effect on the next call.
     */
    public String getURL(){
        // These lookups write to the instance fields rather than to locals, so the last URL built
        // leaves its server and project stored in this object.
        DomainNm = Y_SystemInfo.Serv_Name.getServer(Y_SystemInfo.v_package_name);
        ProjectName = Y_SystemInfo.Serv_Name.getProjectName(Y_SystemInfo.v_package_name, Y_SystemInfo.v_appVersion);
        return ConvertUrlSSL("http://"+DomainNm+"/"+ProjectName+"/UserDetails.asmx");
    }

    public String ConvertUrlSSL(String InStr){

        // A switch on a String throws NullPointerException when the value is null, so
        // v_package_name must be set before any URL is built.
        switch(Y_SystemInfo.v_package_name) {

            case "eduapplet.mkcclassroom":
            case "eduapplet.mkctestprep":
                // String.replace swaps every occurrence, not just the scheme, so an "http:" inside
                // the server or project name would also be changed.
                return InStr.replace("http:", "https:");   //For SSL (https)Conversion
        }

        return InStr;
    }

    /**
     * Unlike getURL, this appends the operation name as a path segment after the .asmx file,
     * giving an address for that single operation rather than the general SOAP endpoint.
     */
    public String get_UploadProfilePic(){
        DomainNm = Y_SystemInfo.Serv_Name.getServer(Y_SystemInfo.v_package_name);
        ProjectName = Y_SystemInfo.Serv_Name.getProjectName(Y_SystemInfo.v_package_name, Y_SystemInfo.v_appVersion);
        return ConvertUrlSSL("http://"+DomainNm+"/"+ProjectName+"/UserDetails.asmx/CandPhotoSave2061");
    }

    /**
     * Built the same way as get_UploadProfilePic, with the same field refresh and https rule, but
     * it targets CandTestPhotoSave2061.
     */
    public String get_UploadTestPic(){
        DomainNm = Y_SystemInfo.Serv_Name.getServer(Y_SystemInfo.v_package_name);
        ProjectName = Y_SystemInfo.Serv_Name.getProjectName(Y_SystemInfo.v_package_name, Y_SystemInfo.v_appVersion);
        return ConvertUrlSSL("http://"+DomainNm+"/"+ProjectName+"/UserDetails.asmx/CandTestPhotoSave2061");
    }

    /**
     * Follows the same refresh-then-convert sequence as the other URL builders, so the address
     * also depends on the current package name and app version.
     */
    public String saveOLT_OMR_Feedback(){
        DomainNm = Y_SystemInfo.Serv_Name.getServer(Y_SystemInfo.v_package_name);
        ProjectName = Y_SystemInfo.Serv_Name.getProjectName(Y_SystemInfo.v_package_name, Y_SystemInfo.v_appVersion);
        return ConvertUrlSSL("http://"+DomainNm+"/"+ProjectName+"/UserDetails.asmx/UploadAns240614");
    }

    /**
     * Built the same way as the other URL builders, ending at the SaveRegister operation path.
     */
    public String saveRegisterData(){
        DomainNm = Y_SystemInfo.Serv_Name.getServer(Y_SystemInfo.v_package_name);
        ProjectName = Y_SystemInfo.Serv_Name.getProjectName(Y_SystemInfo.v_package_name, Y_SystemInfo.v_appVersion);
        return ConvertUrlSSL("http://"+DomainNm+"/"+ProjectName+"/UserDetails.asmx/SaveRegister");
    }

    /**
     * Returns the namespace plus InStr only for the names listed below and an empty string for
     * anything else, so a caller must test for empty before using the action. The list does not
     * match getMETHOD_NAME_old: GetAds, for example, gets a method name there but an empty action
     * here.
     */
    public String getSOAP_ACTION_old(String InStr){
        String result = "";

        // Matching is exact and case-sensitive. A null InStr throws NullPointerException here
        // instead of returning the empty result.
        switch(InStr) {
            case "CheckServerAllocatedContent20719":
            case "GETSUBJECTS_20719":
            case "GetServerCourse_2061":
            case "CheckServerContent2061":
            case "GetGrpRep":
            case "AttadanceSave":
            case "PopNotify2061":
            case "ChkVcodeUpdate2061":
            case "CandPhotoSave2061":
            case "GetDownloads":
            case "GetServerAllocatedCourse_20719":
            case "getPkgDetails20720":
            case "GetRegister":
            case "GetServerAllocatedPackage_2078":
            case "SaveSurveyOption":
            case "GetTestInst2061":
            case "GetFdBckQuestion2061":
            case "GetCandInfo2061":
            case "GetLockExidAttStatus_2061":
            case "GetCandComm2061":
            case "GetFdBckList2061":
            case "GetAccount2061":
            case "UpdateOutDt2061":
            case "GetQuizQuestion20719":
            case "CheckServerAllocatedPackage20719":
            case "ConnectSurvey":
            case "GetShowDownloads":
            case "NotificationSave":
            case "IssueResolutionSubmit2061":
            case "CheckTestTopQ20719":
            case "GetAllDoubtsChat20719":
            case "GetSaveError":
            case "CheckHome_20719":
            case "CheckSubjectiveRecordFound2078":
            case "GetAllVideosChat20719":
            case "GetServerTest_2061":
            case "CheckTestData":
            case "GetCandComplnt2061":
            case "GetCandComplntSubmit2061":
            case "MarkAttendance":
            case "MyAttendanceShow":
            case "GetSwipAllocatedQuery_20719":
            case "GetSwipQuery_2061":
            case "GetVideoChatRespSubmit20719":
            case "CreateServerTestRecords20720":
            case "GetOLTQNO20720":
            case "GetOnlTestDetails1":
            case "NewGetResult20719":
            case "mobSaveRegister2061":

            case "GetDiscussion":
            case "createDisTopic":
            case "GetDiscussionTopics":
            case "GETADS_20711":
            case "CheckUpdateTestStatus2061":
            case "GETINFOMATTER_2061":
            // All listed names share one branch, so adding an operation only needs another case
            // label above it.
            case "CheckLOGIN_2061":
                // Known methods get the fixed tempuri namespace prefix
                result = "http://tempuri.org/" + InStr;
                break;
        }

        return result;
    }

    /**
     * Echoes InStr back when it is one of the listed operation names and returns an empty string
     * otherwise, so it works as a membership check. The match is exact and case-sensitive:
     * getPkgDetails20720 passes, but GetPkgDetails20720 returns empty.
     */
    public String getMETHOD_NAME_old(String InStr){

        // A null InStr throws NullPointerException here, as in getSOAP_ACTION_old.
        switch(InStr) {
            case "CheckServerAllocatedContent20719":
                return "CheckServerAllocatedContent20719";

            case "GetVideos4Para":
                return "GetVideos4Para";

            case "GetSaveAdsData":
                return "GetSaveAdsData";

            case "GetOnlTestDetailsNew":
                return "GetOnlTestDetailsNew";

            case "GetCourse":
                return "GetCourse";

            case "GetPeriods":
                return "GetPeriods";

            case "GETSUBJECTS_20719":
                return "GETSUBJECTS_20719";

            case "GetServerCourse_2061":
                return "GetServerCourse_2061";

            case "CheckServerContent2061":
                return "CheckServerContent2061";

            case "GetOnlTestDetails":
                return "GetOnlTestDetails";

            case "GetGrpRep":
                return "GetGrpRep";

            case "AttadanceSave":
                return "AttadanceSave";

            case "PopNotify2061":
                return "PopNotify2061";

            case "ChkVcodeUpdate2061":
                return "ChkVcodeUpdate2061";

            case "CandPhotoSave2061":
                return "CandPhotoSave2061";

            case "GetDownloads":
                return "GetDownloads";

            case "GetServerAllocatedCourse_20719":
                return "GetServerAllocatedCourse_20719";

            // This _20719 name and the _2078 name below are separate entries, and only the _2078
            // name also appears in getSOAP_ACTION_old.
            case "GetServerAllocatedPackage_20719":
                return "GetServerAllocatedPackage_20719";

            case "getPkgDetails20720":
                return "getPkgDetails20720";

            case "GetRegister":
                return "GetRegister";

            case "GetServerAllocatedPackage_2078":
                return "GetServerAllocatedPackage_2078";

            case "SaveSurveyOption":
                return "SaveSurveyOption";

            case "GetTestInst2061":
                return "GetTestInst2061";

            case "GetFdBckQuestion2061":
                return "GetFdBckQuestion2061";

            case "GetCandInfo2061":
                return "GetCandInfo2061";

            case "GetLockExidAttStatus_2061":
                return "GetLockExidAttStatus_2061";

            case "GetCandComm2061":
                return "GetCandComm2061";

            case "GetFdBckList2061":
                return "GetFdBckList2061";

            case "GetAccount2061":
                return "GetAccount2061";

            case "UpdateOutDt2061":
                return "UpdateOutDt2061";

            case "GetQuizQuestion20719":
                return "GetQuizQuestion20719";

            case "CheckServerAllocatedPackage20719":
                return "CheckServerAllocatedPackage20719";

            case "ConnectSurvey":
                return "ConnectSurvey";

            case "GetShowDownloads":
                return "GetShowDownloads";

            case "NotificationSave":
                return "NotificationSave";

            case "IssueResolutionSubmit2061":
                return "IssueResolutionSubmit2061";

            case "GetAttadanceListNew":
                return "GetAttadanceListNew";

            case "CheckTestTopQ20719":
                return "CheckTestTopQ20719";

            case "GetAllDoubtsChat20719":
                return "GetAllDoubtsChat20719";

            case "GetSaveError":
                return "GetSaveError";

            case "CheckHome_20719":
                return "CheckHome_20719";

            case "CheckSubjectiveRecordFound2078":
                return "CheckSubjectiveRecordFound2078";

            case "GetAllVideosChat20719":
                return "GetAllVideosChat20719";

            case "GetServerTest_2061":
                return "GetServerTest_2061";

            case "CheckTestData":
                return "CheckTestData";

            case "GetCandComplnt2061":
                return "GetCandComplnt2061";

            case "GetCandComplntSubmit2061":
                return "GetCandComplntSubmit2061";

            case "MyAttendanceShow":
                return "MyAttendanceShow";

            case "GetSwipAllocatedQuery_20719":
                return "GetSwipAllocatedQuery_20719";

            case "GetSwipQuery_2061":
                return "GetSwipQuery_2061";

            case "GetVideoChatRespSubmit20719":
                return "GetVideoChatRespSubmit20719";

            case "CreateServerTestRecords20720":
                return "CreateServerTestRecords20720";

            case "GetOLTQNO20720":
                return "GetOLTQNO20720";

            case "MarkAttendance":
                return "MarkAttendance";

            case "GetOnlTestDetails1":
                return "GetOnlTestDetails1";

            case "NewGetResult20719":
                return "NewGetResult20719";

            case "GetChapter":
                return "GetChapter";

            case "mobSaveRegister2061":
                return "mobSaveRegister2061";

            case "GetDiscussion":
                return "GetDiscussion";

            case "GetOLTVAL":
                return "GetOLTVAL";

            case "GetRegisterCounts":
                return "GetRegisterCounts";

            case "CheckServiceNew":
                return "CheckServiceNew";

            case "GetVideos":
                return "GetVideos";

            case "GETINFOMATTER_2061":
                return "GETINFOMATTER_2061";

            case "GetWebLinks":
                return "GetWebLinks";

            case "SaveVideoAttendance":
                return "SaveVideoAttendance";

            case "GetBatchAdmYear":
                return "GetBatchAdmYear";

            case "GetDiscussionTopics":
                return "GetDiscussionTopics";

            case "getOrgName":
                return "getOrgName";

            case "SaveFeedBack":
                return "SaveFeedBack";

            case "GetOLTQUESTIONS":
                return "GetOLTQUESTIONS";

            case "CheckUpdateTestStatus2061":
                return "CheckUpdateTestStatus2061";

            case "MobSaveRegister6Para":
                return "MobSaveRegister6Para";

            case "GetAttadanceList":
                return "GetAttadanceList";

            case "GetUseFullLink":
                return "GetUseFullLink";

            case "createDisTopic":
                return "createDisTopic";

            case "CheckLOGIN_2061":
                return "CheckLOGIN_2061";

            case "GetClntUseFullLink":
                return "GetClntUseFullLink";

            case "GetAdmYear":
                return "GetAdmYear";

            case "GETADS_20711":
                return "GETADS_20711";

            case "GetBatch":
                return "GetBatch";

            case "GetPaper":
                return "GetPaper";

            case "GetTopic":
                return "GetTopic";

            case "GetAds":
                return "GetAds";

            // Unlisted names return an empty string rather than null, so the result can be tested
            // with isEmpty() without a null check.
            default:
                return "";
        }
    }

}
