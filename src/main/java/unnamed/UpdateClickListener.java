package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.brivirix.service.UpdateService;

class UpdateClickListener implements DialogInterface.OnClickListener {
    final UpdateChecker updateChecker;

    UpdateClickListener(UpdateChecker updateChecker) {
        this.updateChecker = updateChecker;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        // Hands the version name and download URL to the update service, named by its class
        // (a service can't be started by an action alone since API 21). Login then continues
        // without waiting for the download.
        Intent intent = new Intent(this.updateChecker.activity, UpdateService.class);
        intent.putExtra("version_name", this.updateChecker.updateInfo.getVersionName());
        intent.putExtra("down_url", this.updateChecker.updateInfo.getDownloadUrl());
        this.updateChecker.activity.startService(intent);
        this.updateChecker.autoLoginOrExit();
    }
}
