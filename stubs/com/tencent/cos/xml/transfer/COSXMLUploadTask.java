// Stand-in for the Tencent COS SDK's upload task: copies the local file into the store of the CosXmlService.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class COSXMLUploadTask extends COSXMLTask {

    /** Error codes of the client exceptions this task reports. */
    private static final int ERROR_NO_CREDENTIALS = 10001;
    private static final int ERROR_IO = 10002;

    private final CosXmlService service;
    private final String bucket;
    private final String cosPath;
    private final String srcPath;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        super(new CosXmlRequest());
        this.service = service;
        this.bucket = bucket;
        this.cosPath = cosPath;
        this.srcPath = srcPath;
    }

    @Override
    protected void execute() {
        try {
            if (service.getCredentialProvider() == null || service.getCredentialProvider().getCredentials() == null) {
                onFail(new CosXmlClientException(ERROR_NO_CREDENTIALS, "no credentials", null), null);
                return;
            }
        } catch (Exception e) {
            onFail(new CosXmlClientException(ERROR_NO_CREDENTIALS, "credentials failed: " + e, e), null);
            return;
        }
        File src = new File(srcPath);
        File target = service.getObjectFile(bucket, cosPath);
        try {
            File dir = target.getParentFile();
            if (dir != null && !dir.mkdirs() && !dir.isDirectory()) { // uploads running at once may make it meanwhile
                throw new IOException("cannot create " + dir);
            }
            long total = src.length();
            long done = 0;
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    onProgress(done, total);
                }
            }
        } catch (Exception e) {
            target.delete();
            onFail(new CosXmlClientException(ERROR_IO, "upload of " + srcPath + " failed: " + e, e), null);
            return;
        }
        COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
        result.accessUrl = target.toURI().toString();
        onSuccess(result);
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }
}
